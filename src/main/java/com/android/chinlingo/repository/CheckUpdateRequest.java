/*
 * Asks the server whether a newer app version exists for this build and records the answer in
 * preferences. The constructor reads the product and channel values from the application's
 * manifest metadata. If the package lookup throws, the field defaults are kept. load() sends those
 * values with the installed version code and keeps only code-1 responses. It then writes the
 * upgrade and forced-upgrade flags to the config preferences before emitting the result.
 */
package com.android.chinlingo.repository;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.chinlingo.repository.source.DataSource;
import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.core.util.PrefsStore;
import com.android.chinlingo.rxandroid.ApiService;
import com.android.chinlingo.rxandroid.bean.CheckUpdate;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查更新的请求数据
 *
 */
public class CheckUpdateRequest implements DataSource<CheckUpdate> {


    private Context context;

    /**
     * These defaults are kept only when the package lookup throws. Otherwise both are replaced by
     * the metadata values, which Bundle.getString returns as null when an entry is absent.
     */
    private String product = "YOUR_PRODUCT_KEY";
    private String channel = "china";

    public CheckUpdateRequest(Context context) {
        this.context = context;

        try {
            // GET_META_DATA is required for metaData to be filled in on the returned
            // ApplicationInfo.
            ApplicationInfo info = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null) {

                product = info.metaData.getString("BRIRITEC_CHANNEL_KEY");
                channel = info.metaData.getString("BRIRITEC_CHANNEL_VALUE");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public rx.Observable<CheckUpdate> load() {
        Map<String, String> params = new HashMap<>();

        // The version code is concatenated to an empty string to turn the number into text. For
        // example, 42 is sent as "42".
        params.put("appversion", "" + NetworkUtils.getVersionCode(context));
        params.put("product", product);
        params.put("channel", channel);

        return ApiService.getInstance().checkUpdate(params)
                .filter(new rx.functions.Func1() {
                    @Override
                    public Boolean call(Object o) {
                        HttpResult<CheckUpdate> result = (HttpResult) o;
                        // Other codes are dropped, so the stored preference flags keep their
                        // previous values.
                        return result.getCode() == 1;
                    }
                })
                .map(new rx.functions.Func1() {

                    @Override
                    public Object call(Object o) {
                        HttpResult<CheckUpdate> result = (HttpResult) o;
                        CheckUpdate checkUpdate = result.getData();

                        // 存储数据
                        PrefsStore store = new PrefsStore("config");
                        // The flags are written as a side effect of the map step. They are
                        // therefore stored before any subscriber sees the result, on whatever
                        // thread runs this step.
                        store.putBoolean(context, "SP_KEY_MAIN_NEED_UPGRADE", checkUpdate.isHasUpdate());
                        store.putBoolean(context, "SP_KEY_MAIN_FORCE_UPGRADE", checkUpdate.isForceUpdate());

                        return checkUpdate;
                    }
                });
    }
}
