/*
 * Defines the collect operations for any BaseCollect type: a single write, a batch write, an
 * update, and checks of whether an item or id is collected.
 */
package com.android.chinlingo.collect2;

import com.android.chinlingo.bean.collect.BaseCollect;

import java.util.Collection;

/**
 * 
 *  收藏的工具类
 *
 */
public interface CollectStore<T extends BaseCollect>{
    
    public boolean save(T t);
    
    public boolean update(T t);

    public boolean saveAll(Collection<T> collects);

    public boolean isCollected(T collect);

    public boolean isCollectedById(String id) ;
    
    

}
