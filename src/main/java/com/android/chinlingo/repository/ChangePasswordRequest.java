/*
 * Submits a password change for the account identified by the key given at construction, sending
 * the new password in encoded form, and emits the user object carried in the response.
 */
package com.android.chinlingo.repository;

import com.android.chinlingo.repository.source.KeyedSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.core.util.PasswordEncoder;
import com.android.chinlingo.rxandroid.ApiService;

import java.util.HashMap;

/**
 * 提交密码重置请求
 *
 */
public class ChangePasswordRequest implements KeyedSource<User,String> {

    /**
     * Account identifier sent as the "key" parameter. It stays fixed for the life of this request
     * object.
     */
    private String key;

    public ChangePasswordRequest(String key) {
        this.key = key;
    }

    @Override
    public rx.Observable<User> load(String pwd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "changepwd");
        params.put("key", key);
        params.put("password", PasswordEncoder.encode(pwd));

        return ApiService.getInstance().changePassword(params)
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        HttpResult<User> result = (HttpResult<User>) o;
                        // No code check is made here. The data of every response is emitted,
                        // whatever the server's code was.
                        return result.getData();
                    }
                });
    }
}
