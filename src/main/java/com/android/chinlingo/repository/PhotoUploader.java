/*
 * Uploads the user's avatar JPEG from external storage as a multipart request and emits the
 * returned PhotoUrl. The request carries the user's unid both as a form field and in the file
 * name. A reply whose code is not 1 emits nothing.
 */
package com.android.chinlingo.repository;

import android.content.Context;
import android.os.Environment;

import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.PhotoUrl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PhotoUploader implements DataSource<PhotoUrl>{

    private User user;
    private Context context;

    public PhotoUploader(Context context, User user){
        this.context = context;
        this.user = user;
    }

    @Override
    public Observable<PhotoUrl> load() {

        // The path is built from the user's unid. For example, unid "42" reads briritec/42.jpg
        // under external storage.
        File file = new File(Environment.getExternalStorageDirectory() + "/briritec/" + user.getUnid() + ".jpg");
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        Map<String, RequestBody> fileMap = new HashMap<>();
        // the key carries the multipart file name
        fileMap.put("avatar\"; filename=\"" + user.getUnid() + ".jpg", body);

        Map<String, String> params = new HashMap<>();
        params.put("act", "upload");
        params.put("uid", user.getUnid());

        // The filter runs on the thread that delivers the reply. observeOn then moves map and
        // everything after it to the io scheduler, unless a caller adds its own observeOn.
        return ApiService.getInstance().uploadAvatar(params, fileMap).filter(new Func1<HttpResult<PhotoUrl>, Boolean>() {
            @Override
            public Boolean call(HttpResult<PhotoUrl> photoUrlHttpResult) {
                return photoUrlHttpResult.getCode() == 1;
            }
        }).observeOn(rx.schedulers.Schedulers.io()).map(new Func1<HttpResult<PhotoUrl>, PhotoUrl>() {
            @Override
            public PhotoUrl call(HttpResult<PhotoUrl> photoUrlHttpResult) {
                return photoUrlHttpResult.getData();
            }
        });
    }
}
