/*
 * Stores article collects through the shared base logic and keeps an article collect count under
 * "info_collect_num" in the "data" preference store. Each successful save raises that count by one
 * and each successful update lowers it by one. The refresh broadcast follows every save and only
 * successful updates.
 */
package com.android.chinlingo.collect2;

import android.content.Context;
import android.content.Intent;

import com.android.chinlingo.bean.collect.InfoCollect;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.dao.CollectDBHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 文章收藏类
 */
public class InfoCollectDao extends BaseCollectDao<InfoCollect> {

    private PrefsStore prefs;
    private Dao<InfoCollect, String> dao;
    private Context context;

    public InfoCollectDao(Context c) {
        context = c;
        prefs = new PrefsStore("data");

        try {
            // If this lookup throws, the exception is logged and dao stays null.
            dao = CollectDBHelper.getHelper(context)
                    .getDao(InfoCollect.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean save(InfoCollect collect) {

        // The write and tracking happen in the base class; only its true result moves the count.
        boolean result = super.save(collect);

        if (result) {
            // 记录文章收藏数
            int num = prefs.getInt(context, "info_collect_num");
            prefs.putInt(context, "info_collect_num", num + 1);
        }

        // Broadcast after every save attempt, including a failed one.
        context.sendBroadcast(new Intent("briritec_collect_refresh"));

        return result;
    }

    @Override
    public boolean update(InfoCollect collect) {

        // The count is read back and lowered by one here, so it tracks individual calls rather
        // than the rows in the table.
        boolean result = super.update(collect);

        if (result) {
            // 记录文章收藏数
            int num = prefs.getInt(context, "info_collect_num");

            // Decrements only above 0, so the count never drops below 0.
            if (num > 0) {
                // For example, a stored 3 becomes 2, while a stored 0 is left unchanged.
                prefs.putInt(context, "info_collect_num", num - 1);
            }

            context.sendBroadcast(new Intent(
                    "briritec_collect_refresh"));
        }

        return result;

    }

	@Override
	protected Dao<InfoCollect, String> getDao() {
		return dao;
	}

}
