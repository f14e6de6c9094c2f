/*
 * Signs a Facebook user into the backend with the profile's id and name, then prepares and stores
 * the returned user. On code 1, the user gets the current profile picture as its head image, a
 * login timestamp and the logged-in flag. It is then cached in AccountCenter and created or
 * updated in the local user table. Any other code becomes an error carrying the server's message.
 */
package com.android.chinlingo.repository;

import android.content.Context;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.dao.UserDBHelper;
import com.android.chinlingo.rxandroid.ApiService;
import com.facebook.Profile;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Facebook 登录的 api 请求
 *
 */
public class FacebookLoginRequest implements KeyedSource<User, Profile> {

    private Context context;
    /**
     * User table DAO, looked up once in the constructor. Lookup errors are only printed.
     */
    private Dao<User, String> userDao;

    public FacebookLoginRequest(Context context) {
        this.context = context;

        try {
            this.userDao = UserDBHelper.getHelper(context).getDao(User.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public rx.Observable<User> load(Profile profile) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("act", "authOpenUser");
        // The profile passed in must not be null, because its id and name are read before any
        // request is made.
        params.put("uid", profile.getId());
        params.put("nickName", profile.getName());

        return ApiService.getInstance().authOpenUser(params)
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<User> result = (HttpResult<User>) o;
                        // A code other than 1 ends in an error carrying the server's message.
                        if (result.getCode() != 1) {
                            throw new IllegalStateException(result.getMsg());
                        }
                        User user = result.getData();

                        // The picture comes from the profile that is current when the response
                        // arrives, not from the profile passed to load(). If no profile is
                        // current, the head is left as returned by the server.
                        Profile profile = Profile.getCurrentProfile();
                        if (profile != null) {
                            // Requests a 200 by 200 picture URI and stores it as a string.
                            user.setHead(profile.getProfilePictureUri(200, 200).toString());
                        }

                        // The login time is milliseconds since the epoch, written as decimal text.
                        user.setLastLoginTime(String.valueOf(System.currentTimeMillis()));
                        user.setLogin(true);

                        // The user is cached before the database write, so the in-memory session
                        // is set even when storing fails. A SQLException from the write is only
                        // printed, and the user is still emitted.
                        AccountCenter.getInstance(context).cacheUserInfo(user);

                        try {
                            userDao.createOrUpdate(user);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        return user;
                    }
                });
    }
}
