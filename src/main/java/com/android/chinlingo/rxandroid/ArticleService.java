/*
 * Holds one shared ArticleService built on the Retrofit client from ApiService.retrofit(), so
 * every caller uses the same proxy. getInstance creates the Backend proxy on its first call and
 * returns it on later calls. Each public method passes its arguments unchanged to the Backend
 * method of the same name and returns that method's Observable.
 */
package com.android.chinlingo.rxandroid;

import com.android.chinlingo.bean.Article;
import com.android.chinlingo.bean.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend's article calls, on the base URL of ApiService, each an HTTP POST with form fields:
 * <pre>
 * path                              fields                  data
 * api/article/getArticle            act, unid               List&lt;Article&gt;
 * api/article/getArticlesByChannel  channelId, pageNumber   List&lt;Article&gt;
 * api/article/getRecentArticles     -                       List&lt;Article&gt;
 * api/article/getArticlesPage       pageNumber              List&lt;Article&gt;
 * </pre>
 */
public class ArticleService {

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static ArticleService instance;

    private final Backend backend;

    /**
     * Synchronized so that two threads calling at once still create only one proxy.
     */
    public static synchronized ArticleService getInstance() {
        if (instance == null) {
            instance = new ArticleService(ApiService.retrofit().create(Backend.class));
        }
        return instance;
    }

    private ArticleService(Backend backend) {
        this.backend = backend;
    }

    public Observable<HttpResult<List<Article>>> getArticle(String act, String unid) {
        return backend.getArticle(act, unid);
    }

    /**
     * The map entries become the form fields as they are, so the caller supplies the keys, for
     * example channelId and pageNumber.
     */
    public Observable<HttpResult<List<Article>>> getArticlesByChannel(Map<String, String> params) {
        return backend.getArticlesByChannel(params);
    }

    public Observable<HttpResult<List<Article>>> getRecentArticles() {
        return backend.getRecentArticles();
    }

    public Observable<HttpResult<List<Article>>> getArticlesPage(String pageNumber) {
        return backend.getArticlesPage(pageNumber);
    }

    /**
     * The Retrofit description of the calls above.
     */
    interface Backend {

        @FormUrlEncoded
        @POST("api/article/getArticle")
        Observable<HttpResult<List<Article>>> getArticle(@Field("act") String act, @Field("unid") String unid);

        @FormUrlEncoded
        @POST("api/article/getArticlesByChannel")
        Observable<HttpResult<List<Article>>> getArticlesByChannel(@FieldMap Map<String, String> params);

        @POST("api/article/getRecentArticles")
        Observable<HttpResult<List<Article>>> getRecentArticles();

        @FormUrlEncoded
        @POST("api/article/getArticlesPage")
        Observable<HttpResult<List<Article>>> getArticlesPage(@Field("pageNumber") String pageNumber);
    }
}
