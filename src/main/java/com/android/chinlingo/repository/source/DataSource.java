package com.android.chinlingo.repository.source;

import rx.Observable;

/**
 * A source of data that needs no argument.
 */
public interface DataSource<T> {

    Observable<T> load();
}
