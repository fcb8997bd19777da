/*
 * Hosts the four-tab main screen and starts background work when it opens. afterCreate registers
 * for EventBus and starts one-minute location fixes whose listener sets the in-range flag. It then
 * arms two daily timers that reach the main thread through MyHandler, builds the pages before
 * wiring the pager, schedules four upload syncs, and asks the presenter for data and a version
 * check. Tab clicks and HomeSwitchEvent move the pager, and updateFragment repaints the tab bar.
 * onDestroy undoes the EventBus, presenter and location setup made at start.
 */
package com.jalvavik.youcan.main.view.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenActivity;
import com.jalvavik.youcan.base.adapter.EasyFragmentAdapter;
import com.jalvavik.youcan.checkversion.PackageUtils;
import com.jalvavik.youcan.checkversion.VersionBean;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.LonAndLatInfo;
import com.jalvavik.youcan.data.event.HomeSwitchEvent;
import com.jalvavik.youcan.main.contract.MainContract;
import com.jalvavik.youcan.main.presenter.MainPresenterImpl;
import com.jalvavik.youcan.main.view.fragment.HomeFragment;
import com.jalvavik.youcan.mine.view.fragment.MyFragment;
import com.jalvavik.youcan.msg.view.fragment.MsgMainFragment;
import com.jalvavik.youcan.pk.view.fragment.PkMainFragment;
import com.jalvavik.youcan.sync.PronounceSyncJobService;
import com.jalvavik.youcan.sync.PronounceUploadManager;
import com.jalvavik.youcan.sync.ReviewSyncJobService;
import com.jalvavik.youcan.sync.ReviewUploadManager;
import com.jalvavik.youcan.sync.UserPassSyncJobService;
import com.jalvavik.youcan.sync.UserPassUploadManager;
import com.jalvavik.youcan.sync.VideoPairSyncJobService;
import com.jalvavik.youcan.sync.VideoPairUploadManager;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.all.StaticVariable;
import com.jalvavik.youcan.utils.common.sys.SPUtils;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.views.NoScrollViewPager;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's MainView: the presenter calls back through showNewVersion,
 * showLoadingProgress and hideLoadingProgress, while success and onError do nothing.
 */
public class MainActivity extends BaseFullScreenActivity implements MainContract.MainView {

    /**
     * This activity itself, set first in afterCreate and used as the Context for dialogs, intents
     * and the pre-Lollipop sync calls.
     */
    private MainActivity mContext;
    @BindView(R.id.main_viewpager)    NoScrollViewPager viewPager;
    @BindView(R.id.tab_iv_msg)        ImageView tabIvMsg;
    @BindView(R.id.tab_tv_msg)        TextView tabTvMsg;
    @BindView(R.id.tab_iv_bar)        ImageView tabIvBar;
    @BindView(R.id.tab_tv_bar)        TextView tabTvBar;
    @BindView(R.id.tab_iv_pk)         ImageView tabIvPk;
    @BindView(R.id.tab_tv_pk)         TextView tabTvPk;
    @BindView(R.id.tab_iv_my)         ImageView tabIvMy;
    @BindView(R.id.tab_tv_my)         TextView tabTvMy;
    @BindView(R.id.tab_tv_msg_unread) TextView tabTvMsgUnread;

    /**
     * Time in ms of the last back press; it starts at 0, so the first press always shows the exit
     * hint.
     */
    private long last_back_time = 0;
    private static final int JOB_ID_PASS_SYNC = 1;
    private static final int JOB_ID_REVIEW_SYNC = 2;
    private static final int JOB_ID_VIDEO_PAIR_SYNC = 3;
    private static final int JOB_ID_PRONOUNCE_SYNC = 4;

    /**
     * Pages in tab order: 0 home, 1 pk, 2 messages, 3 mine; onTabClick and updateFragment rely on
     * these same indexes.
     */
    private List<Fragment> fragment_list = new ArrayList<>();
    private LocationClient mLocationClient = null;
    /**
     * Built with the activity so that the instance registered in afterCreate is the same one
     * unregistered in onDestroy.
     */
    private MyBDAbstractLocationListener mLocationListener = new MyBDAbstractLocationListener();
    /**
     * Latest loading dialog; showLoadingProgress replaces it on each call, and hideLoadingProgress
     * dismisses only this one.
     */
    private RxDialogLoading rxDialogLoading;
    private MainContract.MainPresenter mainPresenter;

    @Override
    protected int getChildContentViewId() {
        return R.layout.main_activity;
    }


    @Override
    protected void afterCreate() {
        mContext = this;
        // Undone in onDestroy; until this runs, HomeSwitchEvent posts do not reach this screen.
        EventBus.getDefault().register(this);
        mLocationClient = new LocationClient(getApplicationContext());//声明LocationClient类
        // The listener is attached before startLocation calls start(), so every fix the client
        // delivers reaches it.
        mLocationClient.registerLocationListener(mLocationListener);
        SDKInitializer.initialize(getApplicationContext());
        startLocation();
        initTask();
        // The books folder and the saved book state the old screens read (arena question archives).
        StaticVariable.init();
        // initView must run before initListener, which builds the pager adapter from
        // fragment_list.
        initView();
        initListener();
        startAuto();
        // onStart is paired with onStop in onDestroy; initData gets the stored book id, and
        // getNewVersion gets the current version name, with the answer returning through
        // showNewVersion.
        mainPresenter = new MainPresenterImpl(this);
        mainPresenter.onStart();
        Long userBookId = UserSPTool.getUserBookId();
        mainPresenter.initData(userBookId);
        mainPresenter.getNewVersion(PackageUtils.getAppVersionName(mContext), 1);
    }

    /**
     * Requests a repeating fix every 60000 ms (one a minute) in high-accuracy mode with GPS off,
     * in bd09ll coordinates, then starts the client. mLocationClient must already be set, as
     * afterCreate does first.
     */
    public void startLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(false);
        option.setCoorType("bd09ll");
        option.setScanSpan(60000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        option.setIsNeedAltitude(false);
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
    }

    /**
     * Sets the in-range flag the pass screens read (MMKVUtil) to true when the fix lies within 1000 m of any stored point for the current
     * user, or always when school limit is 1; otherwise it sets it to false.
     */
    private class MyBDAbstractLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Read on every fix, so a change to the school limit takes effect at the next
            // one-minute fix.
            int schoolLimit = UserSPTool.getSchoolLimit();
            if(schoolLimit == 1){
                MMKVUtil.INSTANCE.setInRange(true);
                return;
            }
            // 167: location failed on the server side
            if (location != null && location.getLocType() != 167){
                // The current fix is the end point, and each stored point for the user becomes a
                // start point below.
                LatLng end = new LatLng(location.getLatitude(), location.getLongitude());
                // Any usable fix is saved, even when no stored point turns out to be near.
                UserSPTool.saveUserLocationInfo(location.getLatitude(), location.getLongitude());
                List<LonAndLatInfo> lonAndLatInfoList = DBDataManager.queryLonAndLatInfoListByUserId(
                        DBDataManager.getUserInfoByUserId(UserSPTool.getUserId()).getUserId());
                // With no stored points, or none with both coordinates filled, nothing matches and
                // the flag ends false.
                if(lonAndLatInfoList != null && lonAndLatInfoList.size() != 0){
                    for(LonAndLatInfo lonAndLatInfo : lonAndLatInfoList){
                        String lat = lonAndLatInfo.getLat();
                        String lng = lonAndLatInfo.getLng();
                        if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
                            // A lat or lng that is not a number throws NumberFormatException out
                            // of the listener.
                            double lat1 = Double.valueOf(lat);
                            double lng1 = Double.valueOf(lng);
                            LatLng start = new LatLng(lat1, lng1);
                            double distance = DistanceUtil.getDistance(start, end);
                            String distances = String.valueOf(distance);
                            // keep at most two decimals
                            double v = Double.valueOf(distances.substring(0,
                                    Math.min(distances.length(), distances.indexOf(".") + 3)));
                            double number = 1000;
                            // For non-negative doubles the raw bit patterns order the same way as
                            // the values, so this acts as v < 1000: 999.99 passes and 1000.0 does
                            // not.
                            if(Double.doubleToLongBits(v) < Double.doubleToLongBits(number)){
                                String realDistance = "" + v;
                                // Stores the first near point found; the return stops the loop
                                // there even if a later point is nearer.
                                SPUtils.putString("userRealDistance", realDistance);
                                MMKVUtil.INSTANCE.setInRange(true);
                                return;
                            }
                        }
                    }
                }
            }
            // Reached when the fix is null, has type 167, or no stored point lies within 1000 m.
            MMKVUtil.INSTANCE.setInRange(false);
        }
    }


    /**
     * Built on the thread that creates the activity, so its messages are handled on the main
     * thread even though the timer tasks send them from the timer's own thread.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive.
     */
    static class MyHandler extends Handler {
        WeakReference<MainActivity> mActivity;

        MyHandler(MainActivity mainActivity) {
            mActivity = new WeakReference<MainActivity>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The midnight and midday timers act alike: they reset isOutReview to 0 and post a
                // HomeSwitchEvent of type 10006, which this class's own subscriber ignores because
                // it handles only 10000.
                case 1:
                case 2:
                    SPUtils.putInt("isOutReview", 0);
                    HomeSwitchEvent homeSwitchEvent = new HomeSwitchEvent();
                    homeSwitchEvent.type = 10006;
                    EventBus.getDefault().post(homeSwitchEvent);
                    break;
            }
        }
    }

    /**
     * Arms two one-shot tasks, one for the next 23:59:59 and one for the next 11:59:59, moving any
     * time already past today to tomorrow. At 14:00, for example, the first fires tonight and the
     * second tomorrow. Milliseconds are kept from the current time, and nothing here reschedules
     * either task after it fires.
     */
    private void initTask() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date date1 = calendar.getTime();
        if (date1.before(new Date())) {
            date1 = this.addDay(date1, 1);
        }

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.HOUR_OF_DAY, 11);
        calendar1.set(Calendar.MINUTE, 59);
        calendar1.set(Calendar.SECOND, 59);
        Date date2 = calendar1.getTime();
        if (date2.before(new Date())) {
            date2 = this.addDay(date2, 1);
        }
        TimerTask task1 = new TimerTask() {
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };
        TimerTask task2 = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(2);
            }
        };

        // A daemon timer thread does not keep the process alive; its tasks only send messages to
        // mHandler.
        Timer timer = new Timer(true);
        timer.schedule(task1, date1);
        timer.schedule(task2, date2);
    }

    /**
     * Adds num days through Calendar, so month and year ends roll over (the last day of a month
     * plus 1 gives the first of the next), and a negative num goes back.
     */
    public Date addDay(Date date, int num) {
        Calendar startDT = Calendar.getInstance();
        startDT.setTime(date);
        startDT.add(Calendar.DAY_OF_MONTH, num);
        return startDT.getTime();
    }


    /**
     * Paints every tab dark with its normal icon; updateFragment calls this first and then lights
     * the chosen tab, so only that tab looks selected.
     */
    protected void resetTextView() {
        tabTvMsg.setTextColor(getResources().getColor(R.color.tab_btn_dark));
        tabTvBar.setTextColor(getResources().getColor(R.color.tab_btn_dark));
        tabTvPk.setTextColor(getResources().getColor(R.color.tab_btn_dark));
        tabTvMy.setTextColor(getResources().getColor(R.color.tab_btn_dark));
        tabIvMsg.setImageResource(R.mipmap.icon_nav_message_normal);
        tabIvBar.setImageResource(R.mipmap.icon_nav_home_normal);
        tabIvPk.setImageResource(R.mipmap.icon_nav_pk_normal);
        tabIvMy.setImageResource(R.mipmap.icon_nav_me_normal);
    }

    /**
     * Makes fresh fragments on each call; clearing first keeps the list at four entries in the
     * order the tab indexes rely on.
     */
    private void initView() {
        HomeFragment homeFragment = HomeFragment.newInstance();
        PkMainFragment pkFragment = new PkMainFragment();
        MsgMainFragment msgFragment = new MsgMainFragment();
        MyFragment myFragment = new MyFragment();
        fragment_list.clear();
        fragment_list.add(homeFragment);
        fragment_list.add(pkFragment);
        fragment_list.add(msgFragment);
        fragment_list.add(myFragment);
    }

    public void initListener() {
        EasyFragmentAdapter adapter = new EasyFragmentAdapter(this, fragment_list);
        viewPager.setAdapter(adapter);
        //注册回调接口来响应ViewPager的改变
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from a tab click or a HomeSwitchEvent, repaints the
                // tab bar here.
                updateFragment(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setNoScroll(true);
        //默认显示第一个页面
        viewPager.setCurrentItem(0);
        // Page 0 is already current, so setCurrentItem(0) raises no onPageSelected, and the tabs
        // are painted by hand.
        updateFragment(0);
    }

    /**
     * Maps each tab to its page in fragment_list. false switches without the slide animation, and
     * onPageSelected then repaints the tabs; clicking the current tab changes nothing.
     */
    @OnClick({R.id.tab_linear_msg, R.id.tab_linear_bar, R.id.tab_linear_pk, R.id.tab_linear_my})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.tab_linear_msg:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.tab_linear_bar:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_linear_pk:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.tab_linear_my:
                viewPager.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * A position outside 0 to 3 leaves every tab in the reset state.
     */
    private void updateFragment(int position) {
        resetTextView();
        switch (position) {
            case 0:
                tabTvBar.setTextColor(getResources().getColor(R.color.tab_btn_light));
                tabIvBar.setImageResource(R.mipmap.icon_nav_home_selected);
                break;
            case 1:
                tabTvPk.setTextColor(getResources().getColor(R.color.tab_btn_light));
                tabIvPk.setImageResource(R.mipmap.icon_nav_pk_selected);
                break;
            case 2:
                tabTvMsg.setTextColor(getResources().getColor(R.color.tab_btn_light));
                tabIvMsg.setImageResource(R.mipmap.icon_nav_message_selected);
                break;
            case 3:
                tabTvMy.setTextColor(getResources().getColor(R.color.tab_btn_light));
                tabIvMy.setImageResource(R.mipmap.icon_nav_me_selected);
                break;
        }
    }

    /**
     * Delivered on the main thread whichever thread posted it; only type 10000 is handled, jumping
     * to the home page without animation and showing a success toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HomeSwitchEvent homeSwitchEvent) {
        int type = homeSwitchEvent.type;
        if(type == 10000){//切换到首页
            viewPager.setCurrentItem(0, false);
            StaticMethod.showSuccessToast("切换成功");
        }
    }

    /**
     * Back exits only on a second press within 1000 ms. Presses at 0 and 800 ms finish the
     * activity, while presses at 0 and 1500 ms show the hint twice. Returning true stops the
     * default back handling, and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (System.currentTimeMillis() - last_back_time > 1000) {
                    StaticMethod.showToast("再按一次退出");
                } else {
                    finish();
                }
                // Updated on every back press, the finishing one included, so each hint restarts
                // the 1000 ms window.
                last_back_time = System.currentTimeMillis();
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;

    }

    /**
     * A null bean, or one whose isUpdate is not 1, shows nothing.
     */
    @Override
    public void showNewVersion(VersionBean bean) {
        if(bean != null && bean.getIsUpdate() == 1){
            showPromptDialog(bean);
        }
    }

    /**
     * The sure button opens VersionDownloadActivity with the bean under download_version and
     * closes the dialog. The cancel button closes it too, and first finishes this activity when
     * getIsFource() returns 1.
     */
    private void showPromptDialog(VersionBean bean){
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
        rxDialogSureCancel.getTitleView().setVisibility(View.GONE);
        rxDialogSureCancel.getContentView().setText("发现新版本，是否立即更新？");
        rxDialogSureCancel.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
        rxDialogSureCancel.getSureView().setText("确定");
        rxDialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.white));
        rxDialogSureCancel.getSureView().setOnClickListener(view -> {
            Intent intent = new Intent(mContext, VersionDownloadActivity.class);
            intent.putExtra("download_version", bean);
            startActivity(intent);
            rxDialogSureCancel.cancel();
        });
        rxDialogSureCancel.getCancelView().setText("取消");
        rxDialogSureCancel.getCancelView().setOnClickListener(view -> {
            if(bean.getIsFource() == 1){
                finish();
            }
            rxDialogSureCancel.cancel();
        });
        rxDialogSureCancel.show();
    }

    @Override
    public void success() {

    }

    @Override
    public void onError(String str) {
    }

    /**
     * Skipped while the activity is finishing. Each call makes a new dialog that cannot be
     * cancelled and overwrites the field, so only the latest one is dismissed by
     * hideLoadingProgress.
     */
    @Override
    public void showLoadingProgress() {
        if (!mContext.isFinishing()) {
            rxDialogLoading = new RxDialogLoading(this);
            rxDialogLoading.setCancelable(false);
            rxDialogLoading.setLoadingText(getString(R.string.dialog_waitting_text));
            rxDialogLoading.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so onDestroy can call it at any
     * time.
     */
    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    /**
     * Releases what afterCreate set up; a presenter or location client that was never created is
     * skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(mainPresenter != null){
            mainPresenter.onStop();
        }
        if(mLocationClient != null){
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
        hideLoadingProgress();
    }

    /**
     * Starts the four upload syncs in a fixed order, each through JobScheduler on API 21 and up or
     * through its upload manager below that.
     */
    private void startAuto() {
        this.commitPassInfo();
        this.commitReviewInfo();
        this.commitVideoInfo();
        this.commitPronounceInfo();
    }

    private void commitPassInfo() {
        // JobScheduler exists from Lollipop (API 21) on; older devices start the upload directly
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each sync service has its own job id, so the four jobs of a start keep apart and
            // a later start replaces only the same service's pending job.
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID_PASS_SYNC, new ComponentName(this, UserPassSyncJobService.class));
            // Persisted jobs stay scheduled across reboots, which needs the boot-completed
            // permission.
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true);
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        } else {
            UserPassUploadManager.startSync(mContext);
        }
    }

    /**
     * Same pattern as commitPassInfo, for review data under its own job id.
     */
    private void commitReviewInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID_REVIEW_SYNC, new ComponentName(this, ReviewSyncJobService.class));
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true);
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        } else {
            ReviewUploadManager.startSync(mContext);
        }
    }

    /**
     * Same pattern, for video pair data.
     */
    private void commitVideoInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID_VIDEO_PAIR_SYNC, new ComponentName(this, VideoPairSyncJobService.class));
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true);
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        } else {
            VideoPairUploadManager.startSync(mContext);
        }
    }

    /**
     * Same pattern, for pronunciation data.
     */
    private void commitPronounceInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID_PRONOUNCE_SYNC, new ComponentName(this, PronounceSyncJobService.class));
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true);
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        } else {
            PronounceUploadManager.startSync(mContext);
        }
    }

}
