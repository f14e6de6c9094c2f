package com.android.chinlingo.repository.source;

import rx.Observable;

/**
 * A source of data looked up by one key (an id, a page number, form values ...).
 */
public interface KeyedSource<T, K> {

    Observable<T> load(K key);
}
