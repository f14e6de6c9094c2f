/*
 * Signs in with a username and password, tells the user when the credentials are wrong, and on
 * success records the sign-in, stores the user locally and caches it in AccountCenter. The first
 * filter runs on the Android main thread so it can show a toast for message code 1003. Only code-1
 * responses pass. Processing then moves to the IO scheduler for tracking, the database write and
 * caching, after which the user is emitted.
 */
package com.android.chinlingo.repository;

import android.content.Context;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.repository.source.SignInSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.dao.UserDBHelper;
import com.android.chinlingo.kitset.EventTracker;
import com.android.chinlingo.rxandroid.ApiService;
import com.briritec.android.R;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 邮箱登录请求
 *
 */
public class SignInRequest implements SignInSource {


    private Context context;
    private Dao<User, String> userDao;

    public SignInRequest(Context context) {
        this.context = context;
        try {
            this.userDao = UserDBHelper.getHelper(context).getDao(User.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public rx.Observable<User> signIn(String username, String password) {

        // Moving to the main thread first is what allows the toast below to be shown from inside
        // the filter.
        return ApiService.getInstance().signIn(username, password)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new rx.functions.Func1() {
                    @Override
                    public Boolean call(Object o) {
                        HttpResult<User> result = (HttpResult<User>) o;

                        if (result.getCode() != 1) {
                            // 账号或密码错误时提示用户
                            if (1003 == result.getMsgcode()) {
                                ToastUtils.show(context, context.getString(R.string.briritec_account_pwd_error));
                            }
                        }
                        return result.getCode() != 1 ? false : true;
                    }
                })
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<User> result = (HttpResult<User>) o;
                        User user = result.getData();

                        // 要做的是，将用户信息持久化到本地
                        EventTracker.track("&uid", user.getUnid() + "", "UX", "User Sign In");
                        try {
                            // The DAO is fetched from the helper again for each sign-in. A
                            // SQLException from this lookup or from the save is only printed, and
                            // the user is still cached and emitted.
                            Dao<User, String> userDao = UserDBHelper.getHelper(context).getDao(User.class);
                            user.setLastLoginTime(String.valueOf(System.currentTimeMillis()));
                            user.setLogin(true);

                            userDao.createOrUpdate(user);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        // 向单例动态存储登录信息
                        AccountCenter.getInstance(context).cacheUserInfo(user);

                        return user;
                    }
                });
    }
}
