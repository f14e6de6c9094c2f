/*
 * Opens the SQLite file user.db through ORMLite and keeps one helper for the application context.
 * onCreate makes the User table when the file is first created. onUpgrade runs when the stored
 * version is lower than DATABASE_VERSION; it drops that table and calls onCreate, so stored user
 * rows are not kept across a version change.
 */
package com.android.chinlingo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.chinlingo.bean.user.User;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The local database (user.db) of the signed-in users (bean.user.User).
 */
public class UserDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "user.db";
    /**
     * A higher number here makes the next open run onUpgrade and empty the User table.
     */
    private static final int DATABASE_VERSION = 1;

    private static UserDBHelper instance;
    private static Context application;

    /**
     * The helper of the running application, made on first use.
     */
    public static synchronized UserDBHelper getHelper(Context context) {
        // The stored helper is replaced only when it is missing or the application context
        // differs; synchronized keeps concurrent first calls from building two.
        if (instance == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            instance = new UserDBHelper(application);
        }
        return instance;
    }

    private UserDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // If the table exists already, nothing happens and no error is raised.
            TableUtils.createTableIfNotExists(connectionSource, User.class);
        } catch (SQLException e) {
            // SQLException is checked and cannot leave onCreate, so it is rethrown unchecked and
            // opening user.db fails.
            throw new RuntimeException(e);
        }
    }

    /**
     * Version 1 is the only version so far; should it rise, the tables start anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument makes ORMLite ignore drop errors, such as a table that is not
            // there.
            TableUtils.dropTable(connectionSource, User.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
