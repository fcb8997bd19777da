/*
 * Application entry point that sets up app-wide services in onCreate, keeps a static reference for
 * getInstance, and owns the greenDAO session. Server settings, repository and network loader are
 * set up before the database, the downloader, speech, push, log collection, crash reporting and
 * the video cache. Startup also uploads a waiting log file, and onTrimMemory clears the image RAM
 * cache under moderate memory pressure.
 */
package com.jalvavik.youcan.main;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.cantalou.dexoptfix.DexOptFix;
import com.iflytek.cloud.SpeechUtility;
import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.greendao.DaoMaster;
import com.jalvavik.youcan.greendao.DaoSession;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.ServerSetting;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.utils.common.sys.SPUtils;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.logcollector.LogCollector;
import com.jalvavik.youcan.utils.logcollector.utils.LogCollectorUtility;
import com.jalvavik.youcan.utils.other.MySQLiteOpenHelper;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

import rx.schedulers.Schedulers;

public class YoucanApplication extends Application {

    /**
     * Null until onCreate runs; set once per process.
     */
    private static YoucanApplication instance;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, so getInstance returns this object for the rest of
        // onCreate.
        instance = this;
        ServerSetting.read();
        initRepository();
        initNetLoader();
        setDatabase();
        initDownload();
        //语音识别
        SpeechUtility.createUtility(YoucanApplication.this, "appid=YOUR_IFLYTEK_APP_ID");
        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        Configuration configuration = getResources().getConfiguration();
        int smallestScreenWidth = configuration.smallestScreenWidthDp;
        System.out.println("smallestScreenWidth:"+smallestScreenWidth);
        // Saves the device's smallest screen width in dp under "smallestScreenWidth", e.g. 360 on
        // a typical phone, for later reads.
        SPUtils.putInt("smallestScreenWidth",smallestScreenWidth);

        //初始化日志采集器
        LogCollector.init(getApplicationContext());
        //上传日志
        uploadLog();

        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        CacheFactory.setCacheManager(ProxyCacheManager.class);
    }

    public static YoucanApplication getInstance() {
        return instance;
    }


    /**
     * 初始化下载器
     */
    private void initDownload(){
        // Both timeouts are 15,000 ms, that is 15 seconds, for every download connection.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
    }
    /**
     * 上传日志
     */
    private void uploadLog() {
        File baseSaveFile = FileTool.getBaseSaveFile("log");
        // The file is named by LogCollectorUtility.getMid plus ".log" inside the "log" save
        // folder, so a mid of abc gives log/abc.log.
        File file = new File(baseSaveFile, LogCollectorUtility.getMid(this) + ".log");
        if (file.exists()) {
            // Runs after initNetLoader, so the no-argument getInstance follows the token-based
            // setup. Subscribing and observing on the io scheduler keeps the upload and the delete
            // off the main thread.
            NetLoader.getInstance().uploadLog(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new YoucanSubscriber<HttpResult>() {
                        @Override
                        public void onNext(HttpResult result) {
                            System.out.println("上传成功");
                            // The file is deleted only after a successful result; on server or
                            // network errors the callbacks are empty, so the file stays for the
                            // next launch.
                            file.delete();
                        }

                        @Override
                        public void onServerError(int code, String message) {

                        }

                        @Override
                        public void onNetError(String message) {

                        }
                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }



    /**
     * 初始化仓库
     */
    private void initRepository() {
        Repository.getRepository();
    }

    /**
     * 初始化网络加载器
     */
    private void initNetLoader() {
        // Passes the stored token when the network loader is first created.
        NetLoader.getInstance(UserSPTool.getToken());
    }

    /**
     * greenDao
     */
    private void setDatabase() {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "youan_english", null);
        // Opens the writable "youan_english" database on the main thread during startup;
        // mDaoSession stays null until this runs.
        mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);


        /**
         * 修复dex
         */
        DexOptFix.fix(this);

        /**
         * 因为分包后的应用在启动时默认只加载apk中的classes.dex文件
         * 为了加载多个dex文件的类，需要使用MultiDex装载所有类
         */
        MultiDex.install(base);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Matches TRIM_MEMORY_MODERATE (60) up to, but not including, TRIM_MEMORY_COMPLETE (80);
        // lower levels such as UI_HIDDEN (20), and level 80 itself, leave the cache alone.
        if (level >= 60 && level < 80) {
            ImageLoader.clearRamCache(this);
        }
    }
}
