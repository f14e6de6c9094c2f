/*
 * Registers a new account from an array of user details and, on success, stores the returned user
 * locally as logged in. load() encodes the password and adds the country code only when one is
 * given. It keeps only code-1 responses and saves the user with a login timestamp through saveUser
 * before emitting it. Other responses are dropped without an error.
 */
package com.android.chinlingo.repository;

import android.content.Context;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PasswordEncoder;
import com.android.chinlingo.core.util.StringUtils;
import com.android.chinlingo.dao.UserDBHelper;
import com.android.chinlingo.rxandroid.ApiService;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理注册请求
 *
 */
public class RegisterRequest implements KeyedSource<User, String[]> {

    private Context context;
    private Dao<User, String> userDao;

    public RegisterRequest(Context context) {
        this.context = context;

        try {
            this.userDao = UserDBHelper.getHelper(this.context).getDao(User.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    @Override
    public rx.Observable<User> load(String userinfo[]) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("act", "regist");
        params.put("key", userinfo[0]);
        params.put("password", PasswordEncoder.encode(userinfo[1]));
        params.put("signUpFor", userinfo[2]);
        // signUpSource is always sent as android.
        params.put("signUpSource", "android");

        // An empty country code is left out of the request rather than sent as an empty value.
        if (!StringUtils.isEmpty(userinfo[3])) {
            params.put("countryCode", userinfo[3]);
        }

        return ApiService.getInstance().register(params)
                .filter(new rx.functions.Func1() {
                    @Override
                    public Boolean call(Object o) {
                        HttpResult<User> result = (HttpResult<User>) o;
                        return result.getCode() == 1;
                    }
                })
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<User> result = (HttpResult<User>) o;
                        User user = result.getData();
                        // The user is saved before being emitted. A SQLException from the save is
                        // only printed, and the user is still returned.
                        saveUser(user);

                        return user;
                    }
                });
    }

    /**
     * 简单的将用户信息进行持久化操作
     */
    private void saveUser(User user) {
        try {
            // Marks the user as logged in with the current time in milliseconds, as text, before
            // create-or-update. A stored row with the same id is overwritten with these values.
            user.setLastLoginTime(String.valueOf(System.currentTimeMillis()));
            user.setLogin(true);

            userDao.createOrUpdate(user);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
