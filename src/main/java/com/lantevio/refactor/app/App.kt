/*
 * Application subclass that, at process start, sets up key-value storage, crash reporting,
 * analytics, push, speech and file downloads, and exposes one greenDAO session through
 * getDaoSession. onCreate publishes itself as the static instance, then initializes each library,
 * and then opens the database and configures the downloader, so getDaoSession is only usable once
 * onCreate has run.
 */
package com.lantevio.refactor.app

import android.content.Context
import android.util.Log

import androidx.multidex.MultiDex

import cn.jiguang.analytics.android.api.JAnalyticsInterface
import cn.jpush.android.api.JPushInterface

import com.iflytek.cloud.SpeechUtility
import com.jalvavik.youcan.greendao.DaoMaster
import com.jalvavik.youcan.main.YoucanApplication
import com.jalvavik.youcan.greendao.DaoSession
import com.jalvavik.youcan.utils.other.MySQLiteOpenHelper
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.tencent.bugly.Bugly
import com.tencent.mmkv.MMKV

class App : YoucanApplication() {

    /**
     * Assigned only by setDatabase inside onCreate; reading it through getDaoSession earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mDaoSession: DaoSession

    companion object {
        lateinit var instance: App
    }


    override fun onCreate() {
        super.onCreate()
        // Assigned first, so App.instance is already set for everything that runs later in this
        // method.
        instance = this


        MMKV.initialize(filesDir.absolutePath + "/mmkv")


        Log.i("noodles)))", "BuildConfig.DEBUG-->false")
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", true)

        JAnalyticsInterface.init(applicationContext)
        JAnalyticsInterface.setDebugMode(false)

        //JPush初始化
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)

        //讯飞语音初始化
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID")

        setDatabase()
        initDownload()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext, since MultiDex needs the attached context, and this
        // hook runs before onCreate.
        MultiDex.install(this)
    }


    private fun initDownload() {
        FileDownloader.setupOnApplicationOnCreate(this)
            .connectionCreator(FileDownloadUrlConnection.Creator(
                FileDownloadUrlConnection.Configuration()
                    .connectTimeout(15_000) // set connection timeout.
                    .readTimeout(15_000)))
            .commit()
    }

    /**
     * 配置数据库
     */
    private fun setDatabase() {
        val helper = MySQLiteOpenHelper(this, "one_youcan_english", null)
        val db = helper.writableDatabase
        val mDaoMaster = DaoMaster(db)
        mDaoSession = mDaoMaster.newSession()
    }

    override fun getDaoSession(): DaoSession {
        return mDaoSession
    }

}
