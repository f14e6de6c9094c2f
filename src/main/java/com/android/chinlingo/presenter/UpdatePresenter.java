/*
 * Asks CheckUpdateRequest for update information and reports the CheckUpdate result to the
 * callback passed into each checkUpdate call.
 */
package com.android.chinlingo.presenter;

import android.content.Context;

import com.android.chinlingo.repository.CheckUpdateRequest;
import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.CheckUpdate;
import com.android.chinlingo.view.DataCallback;

import rx.Observable;

public class UpdatePresenter {

    private DataSource<CheckUpdate> updateService;

    public UpdatePresenter(Context context) {
        updateService = new CheckUpdateRequest(context);
    }

    public void checkUpdate(DataCallback<CheckUpdate> view) {
        Observable<CheckUpdate> observable = updateService.load();
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<CheckUpdate>(view));
    }
}
