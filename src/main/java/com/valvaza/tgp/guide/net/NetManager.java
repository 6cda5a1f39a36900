/*
 * Central factory for the app's HTTP stack: one lazily built OkHttpClient that attaches stored
 * cookies and captures response cookies, plus one Retrofit proxy per API interface. Each proxy is
 * created on first request and cached in a static field. Every proxy except the NoCookiesApi one
 * shares that client, uses Gson for bodies and RxJava call adapters, and differs only in the path
 * appended to Deployment.BASE_URL. The singleton instance carries the getPlayTypes call, which
 * unwraps the server envelope through HttpResultFunc1 and delivers the result on the main thread
 * via toSubscribe.
 */
package com.valvaza.tgp.guide.net;

import android.os.Environment;

import com.solvimex.baselib.retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.bean.response.HotlistRespense;
import com.valvaza.tgp.guide.bean.response.HttpResponse;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.config.Deployment;
import com.valvaza.tgp.guide.net.api.ApiException;
import com.valvaza.tgp.guide.net.api.GuideApi;
import com.valvaza.tgp.guide.net.api.InterfaceAPI;
import com.valvaza.tgp.guide.net.api.NoCookiesApi;
import com.valvaza.tgp.guide.net.api.OrderApi;
import com.valvaza.tgp.guide.net.api.PlayOutingApi;
import com.valvaza.tgp.guide.net.api.RecommendApi;
import com.valvaza.tgp.guide.net.api.SecurityApi;
import com.valvaza.tgp.guide.net.api.SpecialApi;
import com.valvaza.tgp.guide.net.api.SystemApi;
import com.valvaza.tgp.guide.net.api.TravelNoteApi;
import com.valvaza.tgp.guide.net.api.TravelUserApi;
import com.valvaza.tgp.guide.net.api.UserApi;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NetManager {


    private static OkHttpClient okHttpClient;

    private static final String baseUrl = Deployment.BASE_URL;

    static Interceptor cacheInterceptor = new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
            boolean netFlag = NetUtils.isNetworkConnected(MyApplication.getInstance());
            Request request = chain.request();

            if (!netFlag) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            } else {
                request = request.newBuilder()
                        .build();
            }

            Response originalResponse = chain.proceed(request);
            Response response;
            if (netFlag) {
                // For a request without cache directives this string is empty, so the response
                // gets an empty Cache-Control header.
                String cacheControl = request.cacheControl().toString();
                response = originalResponse.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma").build();
            } else {
                response = originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=2419200").removeHeader("Pragma").build();
            }
            return response;
        }
    };

    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static Converter.Factory xmlConverterFactory = SimpleXmlConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    private static NetManager serverRequest;

    private static InterfaceAPI serverAPI;

    private static GuideApi guideApi;
    private static SecurityApi securityApi;
    private static RecommendApi recommendApi;
    private static TravelNoteApi travelNoteApi;
    private static TravelUserApi travelUserApi;
    private static OrderApi orderApi;
    private static NoCookiesApi noCookiesApi;
    private static UserApi userApi;
    private static SystemApi systemApi;
    private static PlayOutingApi playOutingApi;
    private static SpecialApi specialApi;


    /**
     * The lock only guards creation. The instance holds no fields of its own; it exists to host
     * getPlayTypes and the inner HttpResultFunc1, which needs an enclosing instance.
     */
    public static NetManager getInstance() {
        synchronized (NetManager.class) {
            if (serverRequest == null) {
                serverRequest = new NetManager();
            }
        }
        return serverRequest;
    }

    /**
     * The cache directory hotCache sits at the root of external storage with a limit of 1024 *
     * 1024 * 10 = 10,485,760 bytes. OkHttp evicts the least recently used entries once that size
     * is exceeded.
     */
    private static Cache getCache() {
        File cacheFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath().toString(), "hotCache");
        return new Cache(cacheFile, 1024 * 1024 * 10); //10Mb  缓存的大小
    }

    private NetManager() {

    }




    /**
     * Created on first use and reused by every proxy except NoCookiesApi; it connects with a 15 s
     * timeout and retries on connection failure. Both cookie interceptors are network
     * interceptors, so they run for each network hop, including redirects, but not for responses
     * served from cache. Because of the order they are added in, CookiesAddInterceptor edits the
     * outgoing request first, and CookiesSaveInterceptor, closer to the wire, sees each response
     * first.
     */
    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15,TimeUnit.SECONDS)
                    .addNetworkInterceptor(new CookiesAddInterceptor()).addNetworkInterceptor(new CookiesSaveInterceptor())

            ;

            okHttpClient = okHttpClientBuilder.build();

        }

        return okHttpClient;
    }

    /**
     * Takes a caller-supplied builder and only swaps in the socket factory. Initialising the
     * context with null key managers and null trust managers makes JSSE fall back to its default
     * ones. Any checked exception from the lookup or from init is rethrown as an unchecked
     * RuntimeException.
     */
    private static OkHttpClient getUnsafeOkHttpClient(OkHttpClient.Builder builder) {
        try {
            // Use the platform's default trust managers and hostname verification
            SSLContext sslContext = NetUtils.getSSLContext(MyApplication.getInstance());
            sslContext.init(null, null, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.sslSocketFactory(sslSocketFactory);

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Each getter follows the same pattern: build a Retrofit on the shared client the first time,
     * cache the proxy, and return the cached one afterwards. Retrofit requires the base URL to end
     * in '/', which holds for these suffixes only if Deployment.BASE_URL ends in '/' too.
     * Interface paths resolve against it, so a relative path like "calendar/list" becomes BASE_URL
     * + "guide/calendar/list". A path starting with '/' would drop the guide/ prefix.
     */
    public static GuideApi getGuideApi() {
        if (guideApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl + "guide/")
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            guideApi = retrofit.create(GuideApi.class);
        }
        return guideApi;
    }

    /**
     * Several getters use the bare base URL, so their interface methods must carry their full path
     * from the base.
     */
    public static SecurityApi getSecurityApi() {
        if (securityApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            securityApi = retrofit.create(SecurityApi.class);
        }
        return securityApi;
    }

    public static RecommendApi getRecommendApi() {
        if (recommendApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl + "guideRecommend/")
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            recommendApi = retrofit.create(RecommendApi.class);
        }
        return recommendApi;
    }

    public static TravelNoteApi getTravelNoteApi() {
        if (travelNoteApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            travelNoteApi = retrofit.create(TravelNoteApi.class);
        }
        return travelNoteApi;
    }
    public static PlayOutingApi getPlayOutingApi() {
        if (playOutingApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            playOutingApi = retrofit.create(PlayOutingApi.class);
        }
        return playOutingApi;
    }


    public static TravelUserApi getTravelUserApi() {
        if (travelUserApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl + "topcontacts/")
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            travelUserApi = retrofit.create(TravelUserApi.class);
        }
        return travelUserApi;
    }

    public static OrderApi getOrderApi() {
        if (orderApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            orderApi = retrofit.create(OrderApi.class);
        }
        return orderApi;
    }


    public static UserApi getUserApi() {
        if (userApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl + "user/")
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            userApi = retrofit.create(UserApi.class);
        }
        return userApi;
    }

    public static SystemApi getSystemApi() {
        if (systemApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl + "system/")
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            systemApi = retrofit.create(SystemApi.class);
        }
        return systemApi;
    }

    public static SpecialApi getSpecialApi() {
        if (specialApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            specialApi = retrofit.create(SpecialApi.class);
        }
        return specialApi;
    }


    /**
     * Uses its own client instead of the shared one. CookiesAddInterceptor is added as an
     * application interceptor, so stored cookies are sent once per call. CookiesSaveInterceptor is
     * absent, so cookies in these responses are not stored. The separate client also has its own
     * connection pool.
     */
    public static NoCookiesApi getNoCookiesApi(){

        if (noCookiesApi == null) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder
                    ();

            okHttpClientBuilder
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15,TimeUnit.SECONDS)
                    .addInterceptor(new CookiesAddInterceptor())

            ;


            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClientBuilder.build())
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            noCookiesApi = retrofit.create(NoCookiesApi.class);
        }

        return noCookiesApi;
    }


    /**
     * Creates the InterfaceAPI proxy on first use, then maps the raw HttpResponse envelope to its
     * result list before subscribing. The observable is raw-typed, so the element type is not
     * checked at compile time.
     */
    public void getPlayTypes(HashMap<String, String> params, Subscriber<ArrayList<HotlistRespense.PlayType>> resultSubscriber){
        if (serverAPI == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            serverAPI = retrofit.create(InterfaceAPI.class);
        }
        Observable observable = serverAPI.getPlayTypes(params).map(new HttpResultFunc1<>());
        toSubscribe(observable, resultSubscriber);
    }

    /**
     * Network work and unsubscription run on the IO scheduler, while onNext, onError and
     * onCompleted arrive on the Android main thread, so the subscriber may touch views directly.
     */
    private  <T> void toSubscribe(Observable<T> o, Subscriber<T> s){
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Unwraps the server envelope. Any returnCode other than Constants.SUCCESS becomes an
     * ApiException carrying the message and the code parsed as an int, which a ResultSubscriber
     * passes to onExceptionError. Otherwise the result field goes to onNext.
     */
    private class HttpResultFunc1<T> implements Func1<HttpResponse<T>,T> {

        @Override
        public T call(HttpResponse<T> httpResponse) {
            if(!httpResponse.returnCode.equals(Constants.SUCCESS)){
                // Integer.valueOf throws NumberFormatException when returnCode isn't numeric, and
                // a null returnCode fails on the equals call above with a NullPointerException.
                // Either one reaches ResultSubscriber as code -1.
                throw new ApiException(httpResponse.message, Integer.valueOf(httpResponse.returnCode));
            }
            return httpResponse.result;
        }
    }



}
