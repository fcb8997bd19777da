/*
 * Builds one shared Retrofit client for the app's server and forwards upload calls to the
 * YoucanService proxy, returning RxJava Observables. Every request passes through an interceptor
 * that rewrites its URL, adding a token query parameter unless the URL contains "login", "reg" or
 * "sendSmsCode". The token is a static field: callers set it through getInstance(token) or
 * changeTokenIdAfterLogin, and it is reloaded from UserSPTool when null or empty. Responses go
 * through HttpResultConverterFactory, and release() drops the instance so the next getInstance
 * builds a new client.
 */
package com.jalvavik.youcan.loader.netloader;

import com.jalvavik.youcan.data.bean.PassUploadResult;
import com.jalvavik.youcan.data.bean.PronounceUploadResult;
import com.jalvavik.youcan.data.bean.VideoPairUploadResult;
import com.jalvavik.youcan.loader.netloader.converter.HttpResultConverterFactory;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * 网络加载类
 */
public class NetLoader {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a reference to a partly built instance.
     */
    private static volatile NetLoader ourInstance;
    /**
     * Static, so the token is shared and outlives release(). generateUrl reads it at request time,
     * so a change applies to requests already built but not yet sent.
     */
    private static String  sToken;
    /**
     * The field initializer runs before the constructor body, so the interceptor exists by the
     * time initRetrofit calls generateClient to register it.
     */
    private Interceptor mInterceptor = chain -> {
        Request newRequest = chain.request().newBuilder().url(generateUrl(chain.request().url())).build();
        return chain.proceed(newRequest);
    };

    private Retrofit mRetrofit;

    private YoucanService mYoucanService;

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads from each creating one.
     */
    public static NetLoader getInstance() {
        if (ourInstance == null){
            synchronized (NetLoader.class){
                if (ourInstance == null){
                    ourInstance = new NetLoader();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Setting the token also affects an instance that already exists, since the URL rewrite reads
     * sToken on every request.
     */
    public static NetLoader getInstance(String token){
        sToken  = token;
        return getInstance();
    }

    private NetLoader() {
        initRetrofit();
        //创建Service代理对象
        mYoucanService = mRetrofit.create(YoucanService.class);
    }

    private void getUserToken(){
        sToken = UserSPTool.getToken();
    }

    public void changeTokenIdAfterLogin(String tokenId){
        sToken = tokenId;
    }


    public YoucanService getYoucanService() {
        return mYoucanService;
    }

    private void initRetrofit(){
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ServerURL.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterFactory.create())
                .client(generateClient())
                .build();
    }

    /**
     * The pool keeps up to 32 idle connections for 5 minutes each. Interceptors run in the order
     * added, so the URL rewrite is applied before ServerSetting.INTERCEPTOR sees the request.
     */
    private OkHttpClient generateClient(){
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(100,TimeUnit.SECONDS)
                .writeTimeout(60,TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32,5, TimeUnit.MINUTES))
                .addInterceptor(mInterceptor)
                .addInterceptor(ServerSetting.INTERCEPTOR)
                .build();
    }

    private HttpUrl generateUrl(HttpUrl requestUrl){
        HttpUrl newUrl = requestUrl.newBuilder().build();
        // This is a substring test on the whole URL, query included. For example, a path
        // containing "register" contains "reg", so that request is sent without a token.
        if (!requestUrl.toString().contains("login")&&!requestUrl.toString().contains("reg")&&!requestUrl.toString().contains("sendSmsCode")){
            //需要token
            if (sToken==null || sToken.isEmpty()){
                getUserToken();
            }
            // The token becomes a query parameter named "token" on the rewritten URL; the original
            // request URL is left unchanged.
            newUrl = newUrl.newBuilder().addQueryParameter("token",sToken).build();
        }
        // 日志中不输出token
        System.out.println("okhttp3-->Url:" +requestUrl);
        return newUrl;
    }


    /**
     * Later getInstance calls build a new Retrofit client. sToken is not cleared.
     */
    public static void release(){
        ourInstance = null;
    }

    /**
     * 提交词汇对应的配图
     * @param param 对象插入键值对，封装成为Map
     */
    public Observable<VideoPairUploadResult> commitVideoAndWordPairData(Map<String,String> param){
        return mYoucanService.commitVideoAndWordPairData(param);
    }

    /**
     * 提交发音准确率情况
     */
    public Observable<PronounceUploadResult> commitPronounceData(Map<String,String> param){
        return mYoucanService.commitPronounceData(param);
    }

    /**
     * 提交闯关
     */
    public Observable<PassUploadResult> commitBreakthrough(Map<String,String> param){
        return mYoucanService.commitBreakthrough(param);

    }

    /**
     * 上传错误异常日志
     */
    public Observable<HttpResult> uploadLog(File file){
        // 根据name给的file取得对象
        MultipartBody.Part part = generateMultipartBody("file",file);
        // A null file gives a null part, because generateMultipartBody returns null for it.
        return mYoucanService.uploadLog(part);
    }


    private MultipartBody.Part generateMultipartBody(String name,File file){
        if (file==null){
            return null;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"),file);
        // The form field is named by name ("file" for uploadLog), and the upload filename is the
        // file's own name.
        return MultipartBody.Part.createFormData(name,file.getName(),body);
    }

}
