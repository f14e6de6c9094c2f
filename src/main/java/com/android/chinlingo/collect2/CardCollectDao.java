/*
 * Stores card collects in the collect database and keeps a running card collect count under
 * "card_collect_num" in the "data" preference store. A successful save adds one to that count and
 * a successful update takes one off. Both send the "briritec_collect_refresh" broadcast.
 */
package com.android.chinlingo.collect2;

import android.content.Context;
import android.content.Intent;

import com.android.chinlingo.bean.collect.CardCollect;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.dao.CollectDBHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 卡片收藏类<br>
 * 
 */

public class CardCollectDao extends BaseCollectDao<CardCollect> {
    private PrefsStore prefs;
    private Dao<CardCollect, String> dao;

    private Context context;

    public CardCollectDao(Context c) {
        context = c;
        prefs = new PrefsStore("data");

        try {
            // A failed DAO lookup is only logged, and dao is left null.
            dao = CollectDBHelper.getHelper(context)
                    .getDao(CardCollect.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean save(CardCollect collect) {
        // The base class does the write and the tracking event; the count grows only when a row
        // was inserted or updated.
        boolean result = super.save(collect);

        if (result) {
            // 记录卡片收藏数
            int collectNum = prefs.getInt(context, "card_collect_num");
            prefs.putInt(context, "card_collect_num",
                    collectNum + 1);
        }

        // Sent whether or not the save succeeded, unlike update, which broadcasts only on success.
        context.sendBroadcast(new Intent(
                "briritec_collect_refresh"));

        return result;

    }

    @Override
    public boolean update(CardCollect collect) {
        // A successful update is counted as one less collect. The stored count is adjusted by one,
        // not recomputed from the table.
        boolean result = super.update(collect);

        if (result) {
            // 记录卡片收藏数
            int num = prefs.getInt(context, "card_collect_num");

            // Decrements only above 0, so the count never drops below 0.
            if (num > 0) {
                prefs.putInt(context, "card_collect_num",
                        num - 1);
            }

            context.sendBroadcast(new Intent(
                    "briritec_collect_refresh"));

        }

        return result;

    }

	@Override
	protected Dao<CardCollect, String> getDao() {
		return dao;
	}

}
