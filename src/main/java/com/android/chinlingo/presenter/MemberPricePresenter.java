/*
 * Loads the membership price list through MemberPriceRequest and reports it to the view fixed at
 * construction. Each loadMemberPrices call starts a new subscription with a fresh ViewSubscriber.
 */
package com.android.chinlingo.presenter;

import com.android.chinlingo.bean.order.MemberPrice;
import com.android.chinlingo.repository.MemberPriceRequest;
import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.view.DataCallback;

import java.util.List;

import rx.Observable;

public class MemberPricePresenter {

    private DataSource<List<MemberPrice>> loader;
    private DataCallback<List<MemberPrice>> view;

    public MemberPricePresenter(DataCallback<List<MemberPrice>> view) {
        this.view = view;
        loader = new MemberPriceRequest();
    }

    public void loadMemberPrices() {
        Observable<List<MemberPrice>> observable = loader.load();
        ApiService.getInstance().subscribe(observable, new ViewSubscriber<List<MemberPrice>>(view));
    }
}
