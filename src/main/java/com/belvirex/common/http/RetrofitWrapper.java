/*
 * Builds Retrofit clients that use Gson conversion and RxJava2 call adapters on top of an OkHttp
 * client with a disk cache, three interceptors and fixed timeouts. init stores the Application,
 * three base URLs and a certificate flag in static fields. The first call to any of the three
 * getters loads the holder class, which builds all three shared instances at once from those
 * stored values. For that reason init must run before any getter, and calling init again later
 * does not change instances that already exist. The two static factory methods build a new client
 * on every call instead of sharing one.
 */
package com.belvirex.common.http;

import android.app.Application;
import android.util.Log;

import com.belvirex.basic.net.http.retrofit.interceptor.CacheInterceptor;
import com.belvirex.basic.net.http.retrofit.interceptor.CertainInterceptor;
import com.belvirex.basic.net.http.retrofit.interceptor.JsonInterceptor;
import com.belvirex.basic.net.http.ssl.HttpSSLManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitWrapper {

    /**
     * Null until init runs; the holder class and initRetrofit both read it when building the
     * instances.
     */
    private static Application application;
    private Retrofit retrofit;
    private JsonInterceptor jsonInterceptor;
    private static String SERVER_DOMAIN_V1 ;
    private static String SERVER_DOMAIN_V2 ;


    private static String SERVER_DOMAIN_TMP ;

    /**
     * Read only inside initRetrofit, so it affects only the three shared instances and not the
     * static factory methods.
     */
    private static boolean mIsBuiltInCertificate;

    private RetrofitWrapper() {

    }

    /**
     * The Retrofit object is built here in the constructor, so a bad domain or a null application
     * fails while the holder class initializes and not later in create.
     */
    private RetrofitWrapper(Application application, String domain) {
        initRetrofit(application, domain);
    }

    /**
     * Only stores the values. Nothing is built until the first getter call, and then every stored
     * value must already be set.
     */
    public static void init(Application context, String domain, String domain2, String tmp_domain, boolean isBuiltInCertificate) {
        application = context;
        SERVER_DOMAIN_V1 = domain;
        SERVER_DOMAIN_V2 = domain2;
        SERVER_DOMAIN_TMP = tmp_domain;
        mIsBuiltInCertificate = isBuiltInCertificate;
    }

    /**
     * Base URL from the first domain passed to init. The first call to any getter in this class
     * builds all three instances.
     */
    public static RetrofitWrapper getInstance() {
        return InnerClass.sInstance;
    }

    public static RetrofitWrapper getV2Instance() {
        return InnerClass.sV2Instance;
    }

    /**
     * 测试版本的请求服务
     * @return
     */
    public static RetrofitWrapper getTestV2Instance() {
        return InnerClass.sDevV2Instance;
    }


    /**
     * Delegates to Retrofit, which returns a proxy for the annotated interface that issues calls
     * through this wrapper's own OkHttp client.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Holder idiom: the JVM runs these initializers once, on first access, under its
     * class-initialization lock. If one of them throws, the holder class fails to initialize and
     * every later getter call fails too.
     */
    private static class InnerClass {

        private static RetrofitWrapper sInstance = new RetrofitWrapper(application, SERVER_DOMAIN_V1);
        private static RetrofitWrapper sV2Instance = new RetrofitWrapper(application, SERVER_DOMAIN_V2);
        private static RetrofitWrapper sDevV2Instance = new RetrofitWrapper(application, SERVER_DOMAIN_TMP);
    }

    private void initRetrofit(Application application, String domain) {
        OkHttpClient.Builder mHttpBuilder = new OkHttpClient.Builder();
        File cacheFile = new File(application.getExternalCacheDir(), "retrofit_cache");
        // 50 * 1024 * 1024 = 52,428,800 bytes as the upper limit of the disk cache.
        final int cacheSize = 50 * 1024 * 1024; // 50Mib
        Cache cache = new Cache(cacheFile, cacheSize);
        CacheInterceptor cacheInterceptor = new CacheInterceptor(application);
        jsonInterceptor = new JsonInterceptor();
        // Application interceptors run in the order they are added: cache, then JSON, then the
        // CertainInterceptor, each with a 30-second connect, read and write timeout.
        mHttpBuilder.addInterceptor(cacheInterceptor).addInterceptor(jsonInterceptor).addInterceptor(new CertainInterceptor()).cache(cache).connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(true);
        // When the flag is false, no socket factory is set and OkHttp uses the platform default
        // TLS setup.
        if (mIsBuiltInCertificate) { //内置证书
            mHttpBuilder.sslSocketFactory(HttpSSLManager.getSSLHolder().delegate);
        }
        Log.e("TAG", "RetrofitWrapper---sslSocketFactory:");
        OkHttpClient client = mHttpBuilder.build();
        // Retrofit rejects a base URL whose path does not end in "/", so each domain passed to
        // init must follow that form.
        retrofit = new Retrofit.Builder().baseUrl(domain).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client).build();
    }
    /**
     * 不进行签名验证
     * @param application
     * @param domain
     * @return
     */
    public static Retrofit getRetrofitNoSignatureVerification(Application application, String domain) {
        // Builds a new client on every call, with the same interceptors and 30-second timeouts as
        // initRetrofit but without the built-in certificate factory, whatever the flag says. The
        // cache also goes into the same "retrofit_cache" directory.
        OkHttpClient.Builder mHttpBuilder = new OkHttpClient.Builder();
        File cacheFile = new File(application.getExternalCacheDir(), "retrofit_cache");
        final int cacheSize = 50 * 1024 * 1024; // 50Mib
        Cache cache = new Cache(cacheFile, cacheSize);
        CacheInterceptor cacheInterceptor = new CacheInterceptor(application);
        JsonInterceptor jsonInterceptor = new JsonInterceptor();
        mHttpBuilder.addInterceptor(cacheInterceptor).addInterceptor(jsonInterceptor).addInterceptor(new CertainInterceptor()).cache(cache).connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(true);

        OkHttpClient client = mHttpBuilder.build();
        return new Retrofit.Builder().baseUrl(domain).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client).build();
    }

    /**
     * 2秒超时
     * @param application
     * @param domain
     * @return
     */
    public static Retrofit getRetrofitNoSignatureVerification1(Application application, String domain) {
        OkHttpClient.Builder mHttpBuilder = new OkHttpClient.Builder();
        File cacheFile = new File(application.getExternalCacheDir(), "retrofit_cache");
        final int cacheSize = 50 * 1024 * 1024; // 50Mib
        Cache cache = new Cache(cacheFile, cacheSize);
        CacheInterceptor cacheInterceptor = new CacheInterceptor(application);
        JsonInterceptor jsonInterceptor = new JsonInterceptor();
        // Unlike the other builders, this chain leaves out CertainInterceptor, and a connect, read
        // or write step fails after 2 seconds.
        mHttpBuilder.addInterceptor(cacheInterceptor).addInterceptor(jsonInterceptor).cache(cache).connectTimeout(2, TimeUnit.SECONDS).readTimeout(2, TimeUnit.SECONDS).writeTimeout(2, TimeUnit.SECONDS).retryOnConnectionFailure(true);

        OkHttpClient client = mHttpBuilder.build();
        return new Retrofit.Builder().baseUrl(domain).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client).build();
    }
}
