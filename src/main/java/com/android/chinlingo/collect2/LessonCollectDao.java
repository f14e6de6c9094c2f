/*
 * Stores lesson collects through the shared base logic and keeps a lesson collect count under
 * "lesson_collect_num" in the "data" preference store. A save that inserts or updates a row adds
 * one to the count, and a successful update subtracts one. A refresh broadcast goes out after
 * every save and after successful updates only.
 */
package com.android.chinlingo.collect2;

import android.content.Context;
import android.content.Intent;

import com.android.chinlingo.bean.collect.LessonCollect;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.dao.CollectDBHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 课程收藏类<br>
 * 
 */

public class LessonCollectDao extends BaseCollectDao<LessonCollect> {
    private PrefsStore prefs;
    private Dao<LessonCollect, String> dao;

    private Context context;

    public LessonCollectDao(Context c) {
        context = c;
        prefs = new PrefsStore("data");

        try {
            // Errors here are only printed, which leaves dao null for every later call.
            dao = CollectDBHelper.getHelper(context)
                    .getDao(LessonCollect.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean save(LessonCollect collect) {
        // The base class performs the write and tracking event; the counter moves only when it
        // returns true.
        boolean result = super.save(collect);

        if (result) {
            // 记录课程收藏数
            int collectNum = prefs.getInt(context, "lesson_collect_num");
            prefs.putInt(context, "lesson_collect_num",
                    collectNum + 1);
        }

        // Outside the success check, so listeners are notified even when the save failed.
        context.sendBroadcast(new Intent(
                "briritec_collect_refresh"));

        return result;

    }

    @Override
    public boolean update(LessonCollect collect) {
        // The base update returns false only when it throws, so the counter and broadcast below
        // follow any update that ran without an exception.
        boolean result = super.update(collect);

        if (result) {
            // 记录课程收藏数
            int collectNum = prefs.getInt(context, "lesson_collect_num");

            // Decrements only above 0, so the count never drops below 0.
            if (collectNum > 0) {
                // Given a stored count of 1 this writes 0; a later successful update finds 0 and
                // leaves it there.
                prefs.putInt(context, "lesson_collect_num", collectNum - 1);
            }

            context.sendBroadcast(new Intent(
                    "briritec_collect_refresh"));

        }

        return result;

    }

	@Override
	protected Dao<LessonCollect, String> getDao() {
		return dao;
	}

}
