/*
 * Opens the SQLite file card.db through ORMLite, and getHelper hands out one shared helper for the
 * application context. The framework calls onCreate when the file is first created, which makes
 * the Card and Type tables. It calls onUpgrade when the stored version is below DATABASE_VERSION,
 * which drops both tables and runs onCreate again, so every cached card and category is lost.
 */
package com.android.chinlingo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.card.Type;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The local database (card.db) of the cached flash cards and card categories.
 */
public class CardDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "card.db";
    /**
     * Raising this number makes the next open run onUpgrade, which empties both tables.
     */
    private static final int DATABASE_VERSION = 1;

    private static CardDBHelper instance;
    private static Context application;

    /**
     * The helper of the running application, made on first use.
     */
    public static synchronized CardDBHelper getHelper(Context context) {
        // A new helper is built only when none exists or the application context differs from the
        // one kept, so callers otherwise share one instance. synchronized keeps two threads from
        // each building one.
        if (instance == null || application != context.getApplicationContext()) {
            // Only the application context is kept in the static field, never the caller's
            // activity or service.
            application = context.getApplicationContext();
            instance = new CardDBHelper(application);
        }
        return instance;
    }

    private CardDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves an existing table as it is instead of failing.
            TableUtils.createTableIfNotExists(connectionSource, Card.class);
            TableUtils.createTableIfNotExists(connectionSource, Type.class);
        } catch (SQLException e) {
            // SQLException is checked and this override cannot declare it, so it is rethrown
            // unchecked and opening the database fails.
            throw new RuntimeException(e);
        }
    }

    /**
     * Version 1 is the only version so far; should it rise, the tables start anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument makes ORMLite ignore errors from the drop, such as a table that
            // does not exist.
            TableUtils.dropTable(connectionSource, Card.class, true);
            TableUtils.dropTable(connectionSource, Type.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
