/*
 * Keeps the signed-in user in memory as a single shared instance. The first getInstance call
 * builds it on the application context and loads the first row of the User table whose login
 * column is true, using the helper's ORMLite DAO. After that, getUser, isLogin, cacheUserInfo and
 * quit only read or replace the in-memory field and never write to the database.
 */
package com.android.chinlingo;

import android.content.Context;
import android.support.annotation.Keep;

import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.dao.UserDBHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

/**
 * 用户中心哲,管理登陆状态
 */
@Keep
public class AccountCenter {

    private static volatile AccountCenter instance = null;
    private final Context context;
    @Keep
    private User mUser;
    private UserDBHelper dbHelper;

    private AccountCenter(Context context) {
        this.context = context;
        dbHelper = UserDBHelper.getHelper(this.context);
        loadUser();
    }

    public synchronized static AccountCenter getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountCenter.class) {
                if (instance == null) {
                    // The application context is stored rather than the caller's context, so the
                    // instance does not keep an Activity alive.
                    instance = new AccountCenter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 程序启动的时候需要判断，上一次是否为登陆状态,是，则从数据库加载用户，
     */
    private void loadUser() {
        //从数据库加载
        try {
            Dao<User, Integer> userDao= dbHelper.getDao(User.class);
            //查询条件
            QueryBuilder<User, Integer> queryBuilder=userDao.queryBuilder();
            queryBuilder.where().eq("login",true);
            PreparedQuery<User> preparedQuery=queryBuilder.prepare();
            // queryForFirst gives null when no row matches, so isLogin starts false; a
            // SQLException is only printed, and mUser then stays null as well.
            mUser=userDao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户
     */
    @Keep
    public User getUser() {
        return mUser;
    }

    /**
     * 缓存用户信息
     */
    @Keep
    public void cacheUserInfo(User user) {
        this.mUser = user;
    }

    /**
     * 用户信息,去内存中
     */
    @Keep
    public boolean isLogin() {
        // Login state comes only from the cached field, so quit or cacheUserInfo(null) makes this
        // false straight away.
        return this.mUser != null;
    }

    /**
     * 退出
     */
    @Keep
    public void quit() {
        mUser = null;
    }
}
