/*
 * Opens the SQLite file course.db through ORMLite, and getHelper returns one shared helper for the
 * application context. onCreate runs when the file is first created and makes the tables for
 * Course, Chapter, Lesson and VideoTutorial. onUpgrade runs when the stored version is lower than
 * DATABASE_VERSION; it drops all four tables and calls onCreate, so all stored course content is
 * thrown away and must be loaded again.
 */
package com.android.chinlingo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.chinlingo.bean.chapter.Chapter;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.lesson.VideoTutorial;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The local database (course.db) of courses with their chapters, lessons and lesson videos.
 */
public class CourseDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "course.db";
    /**
     * Bumping this value triggers onUpgrade on the next open, which clears all four course tables.
     */
    private static final int DATABASE_VERSION = 1;

    private static CourseDBHelper instance;
    private static Context application;

    /**
     * The helper of the running application, made on first use.
     */
    public static synchronized CourseDBHelper getHelper(Context context) {
        // A helper is created only on first use or when the application context has changed.
        // Otherwise the same instance is returned, and synchronized stops concurrent callers from
        // creating two.
        if (instance == null || application != context.getApplicationContext()) {
            // Only the application context is stored, never the caller's own context.
            application = context.getApplicationContext();
            instance = new CourseDBHelper(application);
        }
        return instance;
    }

    private CourseDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists skips a table that already exists, so onCreate is also
            // correct after the drops in onUpgrade.
            TableUtils.createTableIfNotExists(connectionSource, Course.class);
            TableUtils.createTableIfNotExists(connectionSource, Chapter.class);
            TableUtils.createTableIfNotExists(connectionSource, Lesson.class);
            TableUtils.createTableIfNotExists(connectionSource, VideoTutorial.class);
        } catch (SQLException e) {
            // onCreate cannot throw the checked SQLException, so it is rethrown unchecked and the
            // open of course.db fails.
            throw new RuntimeException(e);
        }
    }

    /**
     * Version 1 is the only version so far; should it rise, the tables start anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The final true makes ORMLite swallow drop errors such as a missing table, so the
            // remaining drops and the recreate still run.
            TableUtils.dropTable(connectionSource, Course.class, true);
            TableUtils.dropTable(connectionSource, Chapter.class, true);
            TableUtils.dropTable(connectionSource, Lesson.class, true);
            TableUtils.dropTable(connectionSource, VideoTutorial.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
