/*
 * Implements the shared collect storage over an ORMLite DAO that each subclass supplies through
 * getDao. save inserts or updates one row and reports whether it changed, update overwrites a row,
 * and saveAll writes a batch in one transaction. The collected checks read a row back by id and
 * test its collect flag. Failures are logged and turned into false or null rather than thrown.
 */
package com.android.chinlingo.collect2;

import com.android.chinlingo.bean.collect.BaseCollect;
import com.android.chinlingo.kitset.EventTracker;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * 
 *  收藏工具类
 *  
 */
public abstract class BaseCollectDao<T extends BaseCollect> implements
        CollectStore<T> {

    protected abstract Dao<T, String> getDao();

    @Override
    public boolean save(T t) {
        boolean result = false;

        // The event is sent before the write, so it is recorded even when the write then fails.
        EventTracker.track("collect", "collect", t.getUnid());
        try {
            Dao<T, String> dao = getDao();
            
           
            // 存在则会更新，不存在就插入
            CreateOrUpdateStatus status = dao.createOrUpdate(t);
            // True when the row was inserted or an existing row with the same id was updated; an
            // exception leaves result false.
            result = status.isCreated() || status.isUpdated();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 同步保存t，存在则会更新，不存在就插入
     */
    public CreateOrUpdateStatus saveSynchronized(
            Dao<T, String> dao, T t) throws SQLException {

        // Locks the class object, so writes through here are serialized across every subclass and
        // instance, not only this DAO.
        synchronized (BaseCollectDao.class) {

            return dao.createOrUpdate(t);
        }

    }

    @Override
    public boolean update(T t) {
        // Starts true and flips only on an exception; the row count dao.update returns is ignored,
        // so an update that matches no row still reports success.
        boolean result = true;
        try {
            Dao<T, String> dao = getDao();
            dao.update(t);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean saveAll(final Collection<T> collects) {
        boolean result = true;
        try {
            // The whole batch commits or none of it does: an exception on any item rolls it back
            // and the method returns false.
            TransactionManager.callInTransaction(getDao().getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {
                            for (T c : collects) {
                                // Each item is stored with its collect flag cleared, whatever it
                                // held before, so after a successful batch isCollected reports
                                // false for these ids.
                                c.setCollect(false);
                                // Goes through saveSynchronized rather than save, so batch writes
                                // send no tracking event and skip any subclass override of save.
                                saveSynchronized(getDao(), c);
                            }
                            return null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean isCollected(T collect) {
        // A null argument counts as not collected instead of reaching the id lookup.
        return collect == null ? false : isCollectedById(collect.getId());
    }

    @Override
    public boolean isCollectedById(String id) {
        T c = getById(id);
        // A missing row and a failed query both give null here, so both count as not collected.
        return c != null && c.isCollect();
    }

    public T getById(String id) {
        // Stays null when no row has this id or the query throws SQLException.
        T t = null;
        try {
            Dao<T, String> dao = getDao();
            t = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return t;
    }

}
