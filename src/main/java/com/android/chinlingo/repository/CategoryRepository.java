/*
 * Loads the categories whose parent is -1 from the server and copies the published ones into the
 * local Type table. On every reply with code 1, doOnNext empties the table and refills it before
 * the emptiness filter runs, so an empty list still clears the stored categories.
 * loadCachedCategories reads that table back without using the network.
 */
package com.android.chinlingo.repository;

import android.content.Context;

import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.card.Type;
import com.android.chinlingo.dao.CardDBHelper;
import com.android.chinlingo.rxandroid.ApiService;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CategoryRepository implements DataSource<List<Type>> {

    private Dao<Type, String> typeDao;

    public CategoryRepository(Context context){
        try {
            typeDao = CardDBHelper.getHelper(context).getDao(Type.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits the full server list, unpublished categories included; only the stored copy is limited
     * to published ones.
     */
    @Override
    public Observable<List<Type>> load() {

        Map<String, String> params = new HashMap<>();

        params.put("act", "get_category");
        params.put("parent", "-1");

        return ApiService.getInstance().getCategories(params)
                .filter(new Func1<HttpResult<List<Type>>, Boolean>() {
                    @Override
                    public Boolean call(HttpResult<List<Type>> listHttpResult) {
                        return  listHttpResult.getCode() == 1;
                    }
                })
                .map(new Func1<HttpResult<List<Type>>, List<Type>>() {
                    @Override
                    public List<Type> call(HttpResult<List<Type>> listHttpResult) {
                        return listHttpResult.getData();
                    }
                })
                .doOnNext(new Action1<List<Type>>() {
                    @Override
                    public void call(List<Type> types) {

                        // The stored categories are replaced by this list, so none that the
                        // server dropped or unpublished stays behind.
                        try {
                            // If the delete fails, the error is only logged and the new rows are
                            // still written over whatever remains.
                            typeDao.deleteBuilder().delete();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        for(int i = 0; i < types.size(); i++){
                            Type t = types.get(i);

                            // Skipped categories still use up their index, so ids can have gaps.
                            // If the second of three categories is unpublished, the stored ids are
                            // 0 and 2.
                            if(t.isPublished()) {
                                // the position in the server list becomes the local id
                                t.setId("" + i);
                                t.setCategoryId(t.getCategoryId());
                                saveType(t);
                            }
                        }

                    }
                })
                .filter(new Func1<List<Type>, Boolean>() {
                    @Override
                    public Boolean call(List<Type> types) {
                        return types != null && types.size() > 0;
                    }
                });
    }

    /**
     * Returns every stored row, or null if the query throws. No ordering is requested.
     */
    public List<Type> loadCachedCategories() {

        List<Type> types = null;
        try {
            types = typeDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return types;
    }

    /**
     * Null types are ignored. A failed write is only logged, so the loop in load goes on with the
     * next type.
     */
    private void saveType(Type type){
        if(type != null){
            try{
                typeDao.createOrUpdate(type);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
