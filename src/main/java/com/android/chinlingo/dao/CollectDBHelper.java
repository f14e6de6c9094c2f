/*
 * Opens the SQLite file collect.db through ORMLite, and getHelper hands out one shared helper for
 * the application context. On first creation of the file, onCreate makes one table each for
 * CardCollect, InfoCollect and LessonCollect. When the stored version is below DATABASE_VERSION,
 * onUpgrade drops all three and calls onCreate, so the user's saved items are deleted rather than
 * migrated.
 */
package com.android.chinlingo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.chinlingo.bean.collect.CardCollect;
import com.android.chinlingo.bean.collect.InfoCollect;
import com.android.chinlingo.bean.collect.LessonCollect;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The local database (collect.db) of the user's collected cards, articles and lessons.
 */
public class CollectDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "collect.db";
    /**
     * A higher value here makes the next open run onUpgrade and wipes all three collection tables.
     */
    private static final int DATABASE_VERSION = 1;

    private static CollectDBHelper instance;
    private static Context application;

    /**
     * The helper of the running application, made on first use.
     */
    public static synchronized CollectDBHelper getHelper(Context context) {
        // The helper is rebuilt only when there is none yet or the caller's application context is
        // a different object from the stored one. synchronized makes the check-and-build a single
        // step across threads.
        if (instance == null || application != context.getApplicationContext()) {
            // The application context is what gets stored, so no activity is held by the static
            // field.
            application = context.getApplicationContext();
            instance = new CollectDBHelper(application);
        }
        return instance;
    }

    private CollectDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Each call creates its table only if it is missing, so running onCreate again after
            // the drops in onUpgrade works.
            TableUtils.createTableIfNotExists(connectionSource, CardCollect.class);
            TableUtils.createTableIfNotExists(connectionSource, InfoCollect.class);
            TableUtils.createTableIfNotExists(connectionSource, LessonCollect.class);
        } catch (SQLException e) {
            // The checked SQLException cannot leave this override, so it is wrapped and the
            // database open fails with it.
            throw new RuntimeException(e);
        }
    }

    /**
     * Version 1 is the only version so far; should it rise, the tables start anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag tells ORMLite to ignore a failed drop, for example when the table is
            // absent.
            TableUtils.dropTable(connectionSource, CardCollect.class, true);
            TableUtils.dropTable(connectionSource, InfoCollect.class, true);
            TableUtils.dropTable(connectionSource, LessonCollect.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
