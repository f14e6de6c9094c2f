package com.android.chinlingo.presenter;

import android.content.Context;

import com.android.chinlingo.core.subscriber.base.BaseSubscriber;
import com.android.chinlingo.repository.CheckUpdateRequest;
import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.CheckUpdate;

import rx.Observable;

public class UpdatePresenter {

    private DataSource<CheckUpdate> updateService;

    public UpdatePresenter(Context context) {
        updateService = new CheckUpdateRequest(context);
    }

    public void checkUpdate() {
        Observable<CheckUpdate> observable = updateService.load();
        // The result goes to a plain BaseSubscriber, so this presenter notifies no view of start,
        // result or error.
        ApiService.getInstance().subscribe(observable, new BaseSubscriber());
    }
}
