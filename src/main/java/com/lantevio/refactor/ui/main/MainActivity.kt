/*
 * Hosts the bottom-tab screen and runs start-up work: it asks the view model for the app version,
 * starts one Baidu location fix to record whether the user is near a school point, and routes push
 * extras to a tab or another screen. The version result comes back through LiveData in
 * createObserver. It either opens the upgrade dialog or, on token failure, posts a TokenEvent that
 * this same activity receives over EventBus and answers by clearing the stored password and
 * restarting at login. EventBus registration in onCreate pairs with unregistration in onDestroy,
 * and the location listener is attached before startLocation runs.
 */
package com.lantevio.refactor.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.jalvavik.youcan.R
import com.jalvavik.youcan.checkversion.PackageUtils
import com.jalvavik.youcan.pk.view.activity.ArenaListActivity
import com.jalvavik.youcan.utils.all.StaticMethod
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.AppVersion
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.competitive.exam.ExamListActivity
import com.lantevio.refactor.ui.download.VersionDownloadActivity
import com.jalvavik.youcan.start.view.activity.LoginActivity
import me.youcan.basis.ext.parseState
import me.youcan.basis.state.TokenEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类描述 ：重构版 主Activity
 */
class MainActivity : YcBaseActivity<MainViewModel>() {

    companion object {
        private const val TAG = "MainActivity"

        /**
         * Set true in onResume and false in onPause, so it reflects whether this activity is
         * resumed; being in the companion, it is shared across all instances.
         */
        var isForeground = false

        const val TIME_INTERVAL = 2000 // # milliseconds, desired time passed between two back presses.
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * never exits.
     */
    private var mBackPressed: Long = 0 // 用户连续两次点击返回键时，才会退出程序

    // 百度地图定位
    private lateinit var mLocationClient: LocationClient

    /**
     * Both are refilled from the current intent on each disposeJPush call; a missing extra becomes
     * an empty string, so no branch of the when matches.
     */
    private var jPushType: String = ""  //推送类型
    private var jPushObject: String = ""  //推送携带的参数

    // 底部tab  Fragment
    private val bottomTabFragment: BottomTabFragment by lazy {
        BottomTabFragment()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // 如果有新的intent,需要替换原先的intent
        intent?.let {
            // Replacing the stored intent matters because disposeJPush reads this.intent, so
            // without it a push delivered to an existing instance would re-run the old extras.
            this.intent = it

            // 处理极光推送
            disposeJPush()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the version request so that a TokenEvent posted from its result can
        // reach onEvent.
        EventBus.getDefault().register(this)

        viewModel.getVersionRequest()

        // 初始化百度地图
        SDKInitializer.initialize(applicationContext)
        // 定位sdk初始化
        mLocationClient = LocationClient(applicationContext)
        // The listener is attached before startLocation calls start, so the first fix is not
        // missed.
        mLocationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {

                // 未开启学校范围限制时，视为在范围内
                if (!UserDataUtil.getSchoolRange()) {
                    MMKVUtil.setInRange(true)
                    mLocationClient.stop()  //停止定位
                    return
                }

                // Stays false for a null location, a server-error fix or an empty point list, so
                // any failed fix records out of range.
                var inRange = false
                if (null != location && location.locType != BDLocation.TypeServerError) {
                    val userLocation = LatLng(location.latitude, location.longitude)
                    for (detail in UserDataUtil.getLatLng().orEmpty()) {

                        val latLng = LatLng(detail.lat.toDouble(), detail.lng.toDouble())
                        //计算出来的实际距离
                        val realDistance = DistanceUtil.getDistance(latLng, userLocation)
                        Log.i("noodles->->", "realDistance-->" + realDistance)

                        // The first school point closer than 1000 metres ends the search, e.g.
                        // points at 1500 and 800 give in range at the second.
                        if (realDistance < 1000) {
                            inRange = true
                            break
                        }
                    }
                }

                MMKVUtil.setInRange(inRange)

                // Stopping after the first callback means the 60-second scan span never produces a
                // second fix; each startLocation yields one stored result.
                mLocationClient.stop()
            }
        })
        // 定位
        startLocation()
    }


    override fun layoutId() = R.layout.common_fragment_container

    override fun initView(savedInstanceState: Bundle?) {
        // 处理极光推送
        disposeJPush()
        initFragment()
    }

    private fun initFragment() {
        val fragmentManager = supportFragmentManager
        // Looking up by tag keeps a recreated activity from stacking a second BottomTabFragment on
        // the one the fragment manager restored.
        var fragment = fragmentManager.findFragmentByTag(TAG)
        if (fragment == null) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragment = bottomTabFragment
            fragmentTransaction.add(R.id.flContainer, fragment, TAG)
            // commitAllowingStateLoss lets the add go through even if state has already been
            // saved, at the cost of the transaction not being in that saved state.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * 处理极光推送
     */
    private fun disposeJPush() {
        jPushType = intent.getStringExtra("JPUSH_TYPE") ?: ""
        jPushObject = intent.getStringExtra("JPUSH_OBJECT") ?: ""
        // "1" switches the bottom tab through the view model, while "6" and "7" open list screens;
        // any other value does nothing.
        when (jPushType) {
            "1" -> {
                // 跳转到消息
                viewModel.navItemId.postValue(NavItemId.MESSAGE)
            }
            "6" -> {
                val intent = Intent(this, ArenaListActivity::class.java)
                // Without a numeric object the list falls back to the current textbook type.
                jPushObject.toIntOrNull()?.let { intent.putExtra("textBookType", it) }
                startActivity(intent)
            }
            "7" -> {
                val intent = Intent(this, ExamListActivity::class.java)
                // As above, the extra is only added when the object parses as an Int, e.g. "3"
                // adds 3 and "abc" adds nothing.
                jPushObject.toIntOrNull()?.let { intent.putExtra("textbookType", it) }
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        isForeground = true
        super.onResume()
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
    }

    private fun startLocation() {
        // 定位sdk 配置参数
        val option = LocationClientOption()
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(false)
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll")
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(60 * 1000)
        //可选，设置是否需要地址信息
        option.setIsNeedAddress(true)
        //可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true)
        option.setNeedDeviceDirect(false)
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(false)
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，参数为true时不杀死
        option.setIgnoreKillProcess(true)
        //可选，设置是否收集Crash信息，参数为false时收集
        option.SetIgnoreCacheException(false)
        //可选，是否需要周边POI信息
        option.setIsNeedLocationPoiList(true)
        //可选，是否需要海拔高度
        option.setIsNeedAltitude(false)

        // The option is applied before start so the location run begins with these settings.
        mLocationClient.locOption = option
        //开始定位
        mLocationClient.start()
    }

    override fun createObserver() {
        super.createObserver()

        // parseState takes a success handler and an error handler; a successful call can still
        // carry a business failure, checked through isSucces and isTokenFailure.
        viewModel.versionResult.observe(this) { appVersionResultState ->
            parseState(appVersionResultState, {
                if (it.isSucces) {
                    it.obj?.let { appVersionResult ->
                        // 显示版本升级
                        showPromptDialog(appVersionResult)
                    }
                } else if (it.isTokenFailure) {
                    // Posted rather than handled here, so the onEvent subscriber does the logout.
                    EventBus.getDefault().post(TokenEvent())
                } else {
                    showMessage(it.msg)
                }
            }, {

                showMessage(it.errorMsg)
            })
        }

        viewModel.isTokenFailure().observe(this) {
            Log.i("noodles========", "observe ----->$it")
        }

    }

    /**
     * Shows a dialog only when PackageUtils.shouldUpdate reports that the server versionNo calls
     * for an update over the installed version name; otherwise nothing happens.
     */
    fun showPromptDialog(appVersion: AppVersion) {
        /*获取当前版本号*/
        val versionName: String = PackageUtils.getAppVersionName(this)
        /*判断当前版本号与服务器版本号比较*/
        if (PackageUtils.shouldUpdate(versionName, appVersion.versionNo)) {
            val sysDialog = RxDialogSureCancel(this)
            sysDialog.titleView.visibility = View.GONE
            // An empty upgradePoint falls back to a generic prompt text.
            val updateContent: String = if (appVersion.upgradePoint
                    .isNotEmpty()
            ) appVersion.upgradePoint else "发现新版本，是否立即更新？"
            sysDialog.contentView.text = updateContent
            sysDialog.sureView.setBackgroundResource(R.drawable.shape_dialog_sure_bg)
            sysDialog.sureView.text = "确定"
            sysDialog.sureView.setTextColor(resources.getColor(R.color.white))
            // Confirming passes the AppVersion as a Parcelable extra to the download screen and
            // then closes the dialog.
            sysDialog.sureView.setOnClickListener {
                startActivity(
                    Intent(
                        this,
                        VersionDownloadActivity::class.java
                    ).apply {
                        putExtra(
                            "download_version", appVersion as Parcelable
                        )
                    }
                )
                sysDialog.cancel()
            }

            // 如果强制更新
            sysDialog.setCanceledOnTouchOutside(appVersion.isUpgrade != 1)
            sysDialog.setCancelable(appVersion.isUpgrade != 1)
            sysDialog.cancelView.text = "取消"
            sysDialog.cancelView.setOnClickListener { sysDialog.cancel() }
            sysDialog.cancelView.visibility = if (appVersion.isUpgrade != 1) View.VISIBLE else View.GONE
            sysDialog.show()
        }
    }

    override fun onBackPressed() {
        // Exits only when the previous toast was shown under 2000 ms ago, e.g. presses at 5000 and
        // 6500 exit, while presses at 5000 and 7500 show the toast again and restart the window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed()
            return
        } else {
            StaticMethod.showInfoToast("再次点击返回键退出")
        }
        mBackPressed = System.currentTimeMillis()
    }


    /**
     * token 失效事件监听 有token失效事件，统一处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TokenEvent) {
        Log.i("noodles========", "----->")
        showMessage("您的账号已在其他设备登录,如非本人操作,请修改密码.")

        // 清除密码
        MMKVUtil.setPwd("")

        // CLEAR_TASK with NEW_TASK removes every activity in the task, this one included, so login
        // becomes the only screen.
        Intent(this, LoginActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }
    }



    override fun onDestroy() {
        super.onDestroy()

        // Unregistering matches the register in onCreate, so a destroyed activity no longer
        // receives TokenEvents.
        EventBus.getDefault().unregister(this)
    }
}
