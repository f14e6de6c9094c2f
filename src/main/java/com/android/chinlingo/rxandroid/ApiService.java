/*
 * A process-wide singleton wraps a lazily built Retrofit proxy for the backend's form POST calls.
 * init stores the base URL in a static field; the first getInstance builds Retrofit and the
 * Backend proxy from it, and each public method forwards to that proxy. The returned Observables
 * do nothing until subscribed, and callers usually start them through subscribe: work on the io
 * scheduler, results on the main thread. Answers arrive as HttpResult whatever their code, so each
 * caller checks getCode itself (CardUnlockPresenter filters for 1, PhotoSaver turns other codes
 * into errors).
 */
package com.android.chinlingo.rxandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.chinlingo.bean.HttpResult;
import com.android.chinlingo.bean.card.Card;
import com.android.chinlingo.bean.card.Type;
import com.android.chinlingo.bean.chapter.Chapter;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.bean.lesson.Lesson;
import com.android.chinlingo.bean.order.Coupon;
import com.android.chinlingo.bean.order.MemberPrice;
import com.android.chinlingo.bean.order.Order;
import com.android.chinlingo.bean.user.User;
import com.android.chinlingo.rxandroid.bean.AllPractise;
import com.android.chinlingo.rxandroid.bean.CardSearch;
import com.android.chinlingo.rxandroid.bean.CheckUpdate;
import com.android.chinlingo.rxandroid.bean.CollectNum;
import com.android.chinlingo.rxandroid.bean.EmailVerificationCode;
import com.android.chinlingo.rxandroid.bean.IsMember;
import com.android.chinlingo.rxandroid.bean.MyOrder;
import com.android.chinlingo.rxandroid.bean.Payment;
import com.android.chinlingo.rxandroid.bean.PhotoUrl;
import com.android.chinlingo.rxandroid.bean.UnlockDayBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's client of the backend. The base URL is the manifest meta-data BRIRITEC_API_BASE, read
 * by init(Context) at application start. Every call is an HTTP POST to api/&lt;method name&gt; with
 * its parameters as form fields, and answers {"code":1|0,"msgcode":N,"msg":"...","data":...}
 * (HttpResult; data as below, field names = the Java bean fields).
 *
 * <pre>
 * path                              fields                                          data
 * api/signIn                        username, password (encoded)                    User
 * api/register                      act=regist, key, password, signUpFor,           User
 *                                   signUpSource, [countryCode]
 * api/authOpenUser                  act=authOpenUser, uid, nickName                 User
 * api/changePassword                act=changepwd, key, password                    User
 * api/getPhoneVerificationCode      act=verification_retrieve, phoneNumber          String
 * api/checkPhoneVerificationCode    act=verification_check, phoneNumber, inputCode  String
 * api/phoneVerificationLogin        act=verification_login, phoneNumber             String
 * api/getEmailVerificationCode      act=verification_retrieve, email                EmailVerificationCode
 * api/checkEmailVerificationCode    act=verification_check, id, inputCode           String
 * api/emailVerificationLogin        act=verification_login, email                   EmailVerificationCode
 * api/uploadAvatar                  multipart: act=upload, uid; file part avatar    PhotoUrl
 * api/updateProfile                 uid + the profile fields (nickName, sex ...)    String
 * api/getCourses                    -                                               List&lt;Course&gt;
 * api/getChapters                   act=all_chapter, course_id                      List&lt;Chapter&gt;
 * api/getLessons                    act=all_lesson, chapter_id                      List&lt;Lesson&gt;
 * api/getLesson                     act=lesson, lesson_id                           Lesson
 * api/getPractises                  act=all_practise, lesson_id                     List&lt;AllPractise&gt;
 * api/getCardsByLesson              act=get_card_by_lesson, lesson_id               List&lt;Card&gt;
 * api/getCardsByCategory            act=get_card_by_top_cate, category_id,          CardSearch
 *                                   pageSize, pageNumber
 * api/getCategories                 act=get_category, parent                        List&lt;Type&gt;
 * api/searchCards                   keywords, pageNumber, pageSize, [category_id]   CardSearch
 * api/getCardsByUnid                act, unid                                       List&lt;Card&gt;
 * (the caller's path)               getCollectNum(url): the url the caller gives    CollectNum
 * api/collect                       uid, type (lesson, flashcard, info), unid,      String
 *                                   collect (true adds the favourite, false
 *                                   takes it out)
 * api/isMember                      act=isgod, uid                                  IsMember
 * api/getMemberPrices               act=get_price                                   List&lt;MemberPrice&gt;
 * api/getCoupons                    act=get_coupon, uid                             List&lt;Coupon&gt;
 * api/createOrder                   customer, pkgId, useCoupon                      MyOrder
 * api/payment                       act=1, paymentId, orderId, payWay,              Payment
 *                                   paymentTradeNo / act=2, orderId
 * api/refundPayment                 act=3, orderId, reason                          Payment
 * api/getOrders                     act=1, customer, pageSize, pageNumber           List&lt;Order&gt;
 * api/submitFeedback                uid, content                                    String
 * api/checkUpdate                   appversion, product, channel                    CheckUpdate
 * api/getUnlockDay                  uid                                             UnlockDayBean
 * api/unlockDay                     uid                                             UnlockDayBean
 * </pre>
 * The article calls are in ArticleService (api/article/...).
 */
public class ApiService {

    /**
     * Media type of the text parts of a multipart upload; utf-8 so that non-ASCII text keeps its
     * bytes.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * Set only by init and read once, when retrofit() first builds the client; changing it
     * afterwards has no effect on calls.
     */
    private static String baseUrl;
    private static Retrofit retrofit;
    /**
     * The singleton is guarded together with retrofit by the class lock, since both accessors are
     * static synchronized.
     */
    private static ApiService instance;

    /**
     * The Retrofit proxy that every public method forwards to; it is the only per-instance state
     * and is fixed at construction.
     */
    private final Backend backend;

    /**
     * Reads the backend's base URL from the manifest meta-data BRIRITEC_API_BASE.
     */
    public static void init(Context context) {
        // init must run before the first getInstance. Retrofit's builder rejects a base URL whose
        // path does not end in '/', and the relative paths below are appended to that path: a base
        // path of /app/ gives /app/api/signIn.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // GET_META_DATA is needed for metaData to be filled in; the value is read as a string
            // from the application's meta-data.
            baseUrl = info.metaData.getString("BRIRITEC_API_BASE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both this method and retrofit() lock on the class, so concurrent first calls build a single
     * proxy; the nested call to retrofit() re-enters the lock this thread already holds.
     */
    public static synchronized ApiService getInstance() {
        if (instance == null) {
            // create only builds the proxy; no request is made and no network is touched here.
            instance = new ApiService(retrofit().create(Backend.class));
        }
        return instance;
    }

    static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // Gson turns each JSON body into the HttpResult type named by the Backend method,
            // field by field. The RxJava adapter makes each method return an Observable that sends
            // its request when subscribed, on the subscribing thread.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private ApiService(Backend backend) {
        this.backend = backend;
    }

    /**
     * Runs the observable's work on the io scheduler and delivers its events on the main thread.
     */
    public <T> void subscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        // The call adapter made by create() runs the HTTP call on the thread that subscribes, so
        // subscribeOn(io) keeps network work off the main thread. observeOn moves onNext, onError
        // and onCompleted to the main thread so subscribers may touch views. Operators a caller
        // chains before passing the observable in also run on io, for example
        // CardUnlockPresenter's doOnNext that writes preferences.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Forwarded without a check: an answer with code 0 still arrives through onNext, while an HTTP
     * status outside 2xx ends the stream with Retrofit's HttpException.
     */
    public Observable<HttpResult<User>> signIn(String username, String password) {
        return backend.signIn(username, password);
    }

    /**
     * Each map entry becomes one form field; a null key or value makes Retrofit fail the request
     * rather than skip that field.
     */
    public Observable<HttpResult<User>> register(Map<String, String> params) {
        return backend.register(params);
    }

    public Observable<HttpResult<User>> authOpenUser(Map<String, String> params) {
        return backend.authOpenUser(params);
    }

    public Observable<HttpResult<User>> changePassword(Map<String, String> params) {
        return backend.changePassword(params);
    }

    /**
     * Every subscription posts again, so subscribing twice to one returned Observable asks the
     * server for two codes.
     */
    public Observable<HttpResult<String>> getPhoneVerificationCode(Map<String, String> params) {
        return backend.getPhoneVerificationCode(params);
    }

    public Observable<HttpResult<String>> checkPhoneVerificationCode(Map<String, String> params) {
        return backend.checkPhoneVerificationCode(params);
    }

    public Observable<HttpResult<String>> phoneVerificationLogin(Map<String, String> params) {
        return backend.phoneVerificationLogin(params);
    }

    /**
     * The answer's data carries the code id that RetrievePresenter hands to the code entry screen.
     */
    public Observable<HttpResult<EmailVerificationCode>> getEmailVerificationCode(Map<String, String> params) {
        return backend.getEmailVerificationCode(params);
    }

    public Observable<HttpResult<String>> checkEmailVerificationCode(Map<String, String> params) {
        return backend.checkEmailVerificationCode(params);
    }

    public Observable<HttpResult<EmailVerificationCode>> emailVerificationLogin(Map<String, String> params) {
        return backend.emailVerificationLogin(params);
    }

    /**
     * The text parameters go as text/plain parts next to the given file parts.
     */
    public Observable<HttpResult<PhotoUrl>> uploadAvatar(Map<String, String> params, Map<String, RequestBody> files) {
        // Each text value is wrapped as a RequestBody so that it is written as the plain value; a
        // String handed to @PartMap would go through the Gson converter and arrive JSON-quoted.
        Map<String, RequestBody> texts = new HashMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            texts.put(param.getKey(), RequestBody.create(TEXT, param.getValue()));
        }
        // Each entry of either map becomes one part named by its key; the file parts are passed
        // through as the caller built them.
        return backend.uploadAvatar(texts, files);
    }

    public Observable<HttpResult<String>> updateProfile(Map<String, String> params) {
        // PhotoSaver builds this map from its '#'-joined names and values, and raises an error for
        // any code but 1.
        return backend.updateProfile(params);
    }

    public Observable<HttpResult<List<Course>>> getCourses() {
        return backend.getCourses();
    }

    public Observable<HttpResult<List<Chapter>>> getChapters(Map<String, String> params) {
        return backend.getChapters(params);
    }

    public Observable<HttpResult<List<Lesson>>> getLessons(Map<String, String> params) {
        return backend.getLessons(params);
    }

    public Observable<HttpResult<Lesson>> getLesson(Map<String, String> params) {
        return backend.getLesson(params);
    }

    public Observable<HttpResult<List<AllPractise>>> getPractises(Map<String, String> params) {
        return backend.getPractises(params);
    }

    public Observable<HttpResult<List<Card>>> getCardsByLesson(Map<String, String> params) {
        return backend.getCardsByLesson(params);
    }

    public Observable<HttpResult<CardSearch>> getCardsByCategory(Map<String, String> params) {
        return backend.getCardsByCategory(params);
    }

    public Observable<HttpResult<List<Type>>> getCategories(Map<String, String> params) {
        return backend.getCategories(params);
    }

    public Observable<HttpResult<CardSearch>> searchCards(Map<String, String> params) {
        return backend.searchCards(params);
    }

    public Observable<HttpResult<List<Card>>> getCardsByUnid(String act, String unid) {
        return backend.getCardsByUnid(act, unid);
    }

    /**
     * Posts to the URL the caller gives (relative to the base URL, or absolute).
     */
    public Observable<HttpResult<CollectNum>> getCollectNum(String url) {
        // With CollectNumPresenter's url api/getCollectNum?uid=<unid>, the uid travels in the
        // query string and the POST has no form fields.
        return backend.getCollectNum(url);
    }

    public Observable<HttpResult<String>> collect(Map<String, String> params) {
        return backend.collect(params);
    }

    public Observable<HttpResult<IsMember>> isMember(Map<String, String> params) {
        return backend.isMember(params);
    }

    public Observable<HttpResult<List<MemberPrice>>> getMemberPrices(Map<String, String> params) {
        return backend.getMemberPrices(params);
    }

    public Observable<HttpResult<List<Coupon>>> getCoupons(Map<String, String> params) {
        return backend.getCoupons(params);
    }

    public Observable<HttpResult<MyOrder>> createOrder(Map<String, String> params) {
        return backend.createOrder(params);
    }

    public Observable<HttpResult<Payment>> payment(Map<String, String> params) {
        return backend.payment(params);
    }

    public Observable<HttpResult<Payment>> refundPayment(Map<String, String> params) {
        return backend.refundPayment(params);
    }

    public Observable<HttpResult<List<Order>>> getOrders(Map<String, String> params) {
        return backend.getOrders(params);
    }

    public Observable<HttpResult<String>> submitFeedback(Map<String, String> params) {
        return backend.submitFeedback(params);
    }

    public Observable<HttpResult<CheckUpdate>> checkUpdate(Map<String, String> params) {
        return backend.checkUpdate(params);
    }

    /**
     * Reads the count without changing it; CardUnlockPresenter uses this for a whole-deck load and
     * calls unlockDay only for an unlock.
     */
    public Observable<HttpResult<UnlockDayBean>> getUnlockDay(Map<String, String> params) {
        return backend.getUnlockDay(params);
    }

    /**
     * Asks the server to count one more day; because each subscription posts again, resubscribing
     * to the same Observable would count again.
     */
    public Observable<HttpResult<UnlockDayBean>> unlockDay(Map<String, String> params) {
        return backend.unlockDay(params);
    }

    /**
     * The Retrofit description of the calls above.
     */
    interface Backend {

        /**
         * Retrofit reads these annotations when a method is first called, so a mistake in one
         * shows up then, and only for that method.
         */
        @FormUrlEncoded
        @POST("api/signIn")
        Observable<HttpResult<User>> signIn(@Field("username") String username, @Field("password") String password);

        @FormUrlEncoded
        @POST("api/register")
        Observable<HttpResult<User>> register(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/authOpenUser")
        Observable<HttpResult<User>> authOpenUser(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/changePassword")
        Observable<HttpResult<User>> changePassword(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getPhoneVerificationCode")
        Observable<HttpResult<String>> getPhoneVerificationCode(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/checkPhoneVerificationCode")
        Observable<HttpResult<String>> checkPhoneVerificationCode(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/phoneVerificationLogin")
        Observable<HttpResult<String>> phoneVerificationLogin(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getEmailVerificationCode")
        Observable<HttpResult<EmailVerificationCode>> getEmailVerificationCode(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/checkEmailVerificationCode")
        Observable<HttpResult<String>> checkEmailVerificationCode(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/emailVerificationLogin")
        Observable<HttpResult<EmailVerificationCode>> emailVerificationLogin(@FieldMap Map<String, String> params);

        /**
         * Multipart instead of form-encoded: the body is multipart/form-data, with parts added in
         * parameter order, text map before file map.
         */
        @Multipart
        @POST("api/uploadAvatar")
        Observable<HttpResult<PhotoUrl>> uploadAvatar(@PartMap Map<String, RequestBody> params,
                                                      @PartMap Map<String, RequestBody> files);

        @FormUrlEncoded
        @POST("api/updateProfile")
        Observable<HttpResult<String>> updateProfile(@FieldMap Map<String, String> params);

        @POST("api/getCourses")
        Observable<HttpResult<List<Course>>> getCourses();

        @FormUrlEncoded
        @POST("api/getChapters")
        Observable<HttpResult<List<Chapter>>> getChapters(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getLessons")
        Observable<HttpResult<List<Lesson>>> getLessons(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getLesson")
        Observable<HttpResult<Lesson>> getLesson(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getPractises")
        Observable<HttpResult<List<AllPractise>>> getPractises(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getCardsByLesson")
        Observable<HttpResult<List<Card>>> getCardsByLesson(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getCardsByCategory")
        Observable<HttpResult<CardSearch>> getCardsByCategory(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getCategories")
        Observable<HttpResult<List<Type>>> getCategories(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/searchCards")
        Observable<HttpResult<CardSearch>> searchCards(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getCardsByUnid")
        Observable<HttpResult<List<Card>>> getCardsByUnid(@Field("act") String act, @Field("unid") String unid);

        @POST
        Observable<HttpResult<CollectNum>> getCollectNum(@Url String url);

        @FormUrlEncoded
        @POST("api/collect")
        Observable<HttpResult<String>> collect(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/isMember")
        Observable<HttpResult<IsMember>> isMember(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getMemberPrices")
        Observable<HttpResult<List<MemberPrice>>> getMemberPrices(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getCoupons")
        Observable<HttpResult<List<Coupon>>> getCoupons(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/createOrder")
        Observable<HttpResult<MyOrder>> createOrder(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/payment")
        Observable<HttpResult<Payment>> payment(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/refundPayment")
        Observable<HttpResult<Payment>> refundPayment(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/getOrders")
        Observable<HttpResult<List<Order>>> getOrders(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/submitFeedback")
        Observable<HttpResult<String>> submitFeedback(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/checkUpdate")
        Observable<HttpResult<CheckUpdate>> checkUpdate(@FieldMap Map<String, String> params);

        /**
         * The same uid field map serves both unlock calls; only the path decides whether the count
         * is read or raised.
         */
        @FormUrlEncoded
        @POST("api/getUnlockDay")
        Observable<HttpResult<UnlockDayBean>> getUnlockDay(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api/unlockDay")
        Observable<HttpResult<UnlockDayBean>> unlockDay(@FieldMap Map<String, String> params);
    }
}
