/*
 * Opens the SQLite file progress.db through ORMLite and keeps a single helper for the application
 * context. On first creation, onCreate makes the Progress table. When the stored version is below
 * DATABASE_VERSION, onUpgrade drops the table and recreates it through onCreate, discarding all
 * recorded progress.
 */
package com.android.chinlingo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.chinlingo.bean.course.Progress;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The local database (progress.db) of the users' lesson progress.
 */
public class ProgressDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "progress.db";
    /**
     * Increasing this runs onUpgrade on the next open and deletes all Progress rows.
     */
    private static final int DATABASE_VERSION = 1;

    private static ProgressDBHelper instance;
    private static Context application;

    /**
     * The helper of the running application, made on first use.
     */
    public static synchronized ProgressDBHelper getHelper(Context context) {
        // A new helper is made only when none exists or the application context object is
        // different; every other call returns the stored one, and synchronized serialises the
        // check.
        if (instance == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            instance = new ProgressDBHelper(application);
        }
        return instance;
    }

    private ProgressDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Creates the table only if it is absent, so no error arises when it already exists.
            TableUtils.createTableIfNotExists(connectionSource, Progress.class);
        } catch (SQLException e) {
            // The checked SQLException is wrapped because this override cannot throw it, and the
            // database open fails.
            throw new RuntimeException(e);
        }
    }

    /**
     * Version 1 is the only version so far; should it rise, the tables start anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // true tells ORMLite to ignore a failed drop, such as a missing table, so onCreate
            // still runs.
            TableUtils.dropTable(connectionSource, Progress.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
