package com.android.chinlingo.repository;

import android.content.Context;

import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.rxandroid.ApiService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Saves profile fields of a user on the server. The names and the values come '#'-joined in the
 * same order, e.g. "nickName#sex" and "Li#M", or a single name and value.
 */
public class PhotoSaver {

    public PhotoSaver(Context context) {
    }

    /**
     * Emits the server's answer when it took the fields (code 1); any other code ends in an error
     * carrying the server's message.
     */
    public Observable<String> save(User user, String fields, String values) {
        String[] names = fields.split("#", -1);
        String[] texts = values.split("#", -1);

        Map<String, String> params = new HashMap<>();
        params.put("uid", user.getUnid());
        for (int i = 0; i < names.length; i++) {
            params.put(names[i], texts[i]);
        }

        return ApiService.getInstance().updateProfile(params)
                .map(new Func1<HttpResult<String>, String>() {
                    @Override
                    public String call(HttpResult<String> result) {
                        if (result.getCode() != 1) {
                            throw new IllegalStateException(result.getMsg());
                        }
                        return result.getData();
                    }
                });
    }
}
