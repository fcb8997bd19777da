/*
 * The activity lets a user switch a school's WiFi limit on or off and edit the list of WiFi
 * networks saved for that school. It reads the phone's scan results through WifiSupport into
 * realWifiList, and reads the saved networks and the limit flag from MMKVUtil into wifiList.
 * Network work goes through the presenter: toggling the switch, tapping a scanned network to save
 * it for the address picked in a dialog, and tapping a saved network to delete it. success()
 * reloads the stored state. refreshUI chooses whether the saved list or the scan list is shown,
 * and the address dialog must run before the scan list appears.
 */
package com.lantevio.refactor.ui.start.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.bean.WifiBean;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.MyItemDecoration;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.AddressDetail;
import com.lantevio.refactor.data.model.bean.SchoolAddressWIFI;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.ui.start.WifiSupport;
import com.lantevio.refactor.ui.start.contract.WifiSettingContract;
import com.lantevio.refactor.ui.start.presenter.WifiSettingPresenterImpl;
import com.lantevio.refactor.ui.start.view.adapter.UserWifiListAdapter;
import com.lantevio.refactor.ui.start.view.adapter.WifiListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudyWifiListActivity extends BaseActivity implements
        WifiSettingContract.WifiSettingView{

    private static final String TAG = "WifiListActivity";
    /**
     * Matched in onRequestPermissionsResult so that results for any other request code are
     * ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wifi_container)
    FrameLayout wifi_container;
    @BindView(R.id.config_wifi_container)
    LinearLayout config_wifi_container;
    @BindView(R.id.rv_phone_wifi_list)
    RecyclerView rv_phone_wifi_list;
    @BindView(R.id.rv_user_wifi_list)
    RecyclerView rv_user_wifi_list;
    @BindView(R.id.tb_is_wifi_limit)
    ToggleButton tb_is_wifi_limit;
    @BindView(R.id.tv_config_wifi_title)
    TextView tv_config_wifi_title;

    private WifiBroadcastReceiver wifiReceiver;
    private boolean mHasPermission;
    private WifiListAdapter wifiListAdapter;
    private UserWifiListAdapter userAdapter;

    /**
     * checkPermission treats the permission as held only when both location permissions are
     * granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private WifiSettingContract.WifiSettingPresenter wifiSettingPresenter;

    private RxDialogLoading rxDialogLoading;

    /**
     * The same list instance backs wifiListAdapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<WifiBean> realWifiList = new ArrayList<>();

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_wifi_list;
    }

    /**
     * Cached from MMKV in initView; the address dialog passes it back to refreshUI so the
     * containers stay hidden while the limit is off.
     */
    private boolean isWiFiLimit;

    /**
     * Set only by the address dialog. Its school id and id go with every scanned network the user
     * saves.
     */
    private AddressDetail selectAddress;

    private ArrayList<AddressDetail> addressDetailList = new ArrayList<>();

    /**
     * Backs userAdapter with the saved networks. sortScaResult also uses it to mark scanned
     * networks as already added.
     */
    private ArrayList<SchoolAddressWIFI> wifiList = new ArrayList<>();

    @Override
    protected void afterCreate() {
        rxDialogLoading = new RxDialogLoading(StudyWifiListActivity.this);
        rxDialogLoading.setCancelable(false);
        setTitle("WiFi设置");
        mHasPermission = checkPermission();
        // There are three cases. If permission is missing and WiFi is on, the scan list is built
        // only after the grant in onRequestPermissionsResult. If both hold, it is built now. If
        // WiFi is off, it is built anyway and permission is requested if still missing.
        if (!mHasPermission && WifiSupport.isOpenWifi(StudyWifiListActivity.this)) {
            requestPermission();
        } else if (mHasPermission && WifiSupport.isOpenWifi(StudyWifiListActivity.this)) {
            initWifiRecyclerView();
        } else {
            StaticMethod.showErrorToast("WIFI处于关闭状态");
            initWifiRecyclerView();
            if (!mHasPermission) requestPermission();
        }
        wifiSettingPresenter = new WifiSettingPresenterImpl(this);
        wifiSettingPresenter.onStart();
        // Must run before initView, because initView notifies userAdapter and would find it unset
        // otherwise.
        initUserRecyclerView();
        initView();
        // Attached after initView, so the first setChecked from stored state does not send an
        // update to the presenter.
        tb_is_wifi_limit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            System.out.println("状态变了");
            wifiSettingPresenter.updateSchoolIsEnableWifi(isChecked);
        });
        // Registered last and unregistered in onDestroy; a scan or state broadcast before the
        // phone list adapter exists only updates realWifiList in sortScaResult or onReceive.
        wifiReceiver = new WifiBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
    }

    private void initView() {
        isWiFiLimit = MMKVUtil.INSTANCE.isWiFiLimit();
        tb_is_wifi_limit.setChecked(isWiFiLimit);
        // Cleared and refilled in place so userAdapter, which holds this same list, sees the
        // reloaded entries.
        wifiList.clear();
        if(MMKVUtil.INSTANCE.getWifiList() != null)
            wifiList.addAll(MMKVUtil.INSTANCE.getWifiList());
        userAdapter.notifyDataSetChanged();
        // Always returns to the saved-list view after a reload.
        refreshUI(isWiFiLimit, false);
    }

    /**
     * r shows or hides both containers. isWifiList then picks one of the two lists: with r true
     * and isWifiList false, only the saved list is visible.
     */
    private void refreshUI(boolean r, boolean isWifiList){
        if(r) {
            config_wifi_container.setVisibility(View.VISIBLE);
            wifi_container.setVisibility(View.VISIBLE);
            if (isWifiList) {
                tv_config_wifi_title.setText("请选择要添加的WIFI");
                rv_phone_wifi_list.setVisibility(View.VISIBLE);
                rv_user_wifi_list.setVisibility(View.GONE);
            } else {
                tv_config_wifi_title.setText("请根据学校情况,添加或删除WIFI");
                rv_phone_wifi_list.setVisibility(View.GONE);
                rv_user_wifi_list.setVisibility(View.VISIBLE);
            }
        } else {
            // With r false both containers are hidden, whatever isWifiList says.
            config_wifi_container.setVisibility(View.GONE);
            wifi_container.setVisibility(View.GONE);
        }
    }

    /**
     * The binding class wires both views to this method, behind a debouncing click listener.
     */
    @OnClick({R.id.fl_left_bt,R.id.tv_config_wifi_add})
    public final void onTopClick(View view){
        switch (view.getId()){
            case R.id.fl_left_bt:
                // Calls the base implementation directly rather than this class's override.
                super.onBackPressed();
                break;
            case R.id.tv_config_wifi_add:
                showListDialog();
                break;
        }
    }

    /**
     * Always shows the back button. A null title leaves the current title text unchanged.
     */
    protected void setTitle(String title){
        fl_left_bt.setVisibility(View.VISIBLE);
        if (title != null) {
            tv_title.setText(title);
        }
    }

    private void initWifiRecyclerView() {
        rv_phone_wifi_list.setHasFixedSize(true);
        rv_phone_wifi_list
                .setLayoutManager(new LinearLayoutManager(StudyWifiListActivity.this));
        // The adapter wraps realWifiList itself, so later rebuilds only need a notify.
        wifiListAdapter = new WifiListAdapter(realWifiList);
        wifiListAdapter
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        WifiBean wifiBean = realWifiList.get(position);
                        // sortScaResult sets checked when the network already matches a saved
                        // entry, so the same network is not saved twice.
                        if(wifiBean.isChecked()){
                            StaticMethod.showErrorToast("当前WIFI已经添加");
                        } else {
                            // The scan list is shown only by the address dialog's refreshUI(…,
                            // true) call, which sets selectAddress first.
                            wifiSettingPresenter.saveWifiSetting(wifiBean.getWifiId(), selectAddress.getSchoolId(), selectAddress.getId(), wifiBean.getWifiName());
                        }
                    }
                });
        rv_phone_wifi_list.setAdapter(wifiListAdapter);
        MyItemDecoration itemDecoration = new MyItemDecoration(rv_phone_wifi_list.getContext(), LinearLayoutManager.VERTICAL);
        rv_phone_wifi_list.addItemDecoration(itemDecoration);
    }

    private void initUserRecyclerView() {
        rv_user_wifi_list.setHasFixedSize(true);
        rv_user_wifi_list
                .setLayoutManager(new LinearLayoutManager(StudyWifiListActivity.this));
        userAdapter = new UserWifiListAdapter(wifiList);
        userAdapter
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // This only asks the presenter to delete the entry. wifiList is reloaded
                        // solely by initView, which success() runs.
                        wifiSettingPresenter.deleteSchoolWifi(wifiList.get(position).getSchoolAddressWifiId());
                    }
                });
        rv_user_wifi_list.setAdapter(userAdapter);
        MyItemDecoration itemDecoration = new MyItemDecoration(rv_user_wifi_list.getContext(), LinearLayoutManager.VERTICAL);
        rv_user_wifi_list.addItemDecoration(itemDecoration);
    }

    private boolean checkPermission() {
        for (String permission : NEEDED_PERMISSIONS) {
            // Returns false at the first permission that is not granted.
            if (ActivityCompat.checkSelfPermission(StudyWifiListActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(StudyWifiListActivity.this, NEEDED_PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;
            // An empty grantResults array leaves isAllGranted true.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                mHasPermission = true;
                // mHasPermission was just set to true, so only the WiFi state decides this branch.
                if (WifiSupport.isOpenWifi(StudyWifiListActivity.this) && mHasPermission) {
                    // Builds the scan list for the path where afterCreate requested permission
                    // without building it, then fills it from the current scan straight away.
                    initWifiRecyclerView();
                    sortScaResult();
                } else {
                    StaticMethod.showErrorToast("WIFI处于关闭状态或权限获取失败");
                }
            } else {
                mHasPermission = false;
                StaticMethod.showErrorToast("获取权限失败");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in afterCreate.
        unregisterReceiver(wifiReceiver);
        if(wifiSettingPresenter != null)
            wifiSettingPresenter.onStop();
    }

    @Override
    public void onError(String message) {
        StaticMethod.showErrorToast(message);
    }

    @Override
    public void success() {
        // A finished presenter action reloads the stored flag and list and switches back to the
        // saved-list view.
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showLoadingProgress() {
        // A new dialog is made on each call. hideLoadingProgress dismisses only the most recent
        // one.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    /**
     * Rebuilds realWifiList from the latest scan, with duplicate names removed, and marks networks
     * already saved for the school as checked. An empty or null scan leaves the list cleared, and
     * the adapter is notified of that as well.
     */
    public void  sortScaResult(){
        List<ScanResult> resultsList = WifiSupport.getWifiScanResult(this);
        //去除相同的wifi名称的热点
        resultsList = WifiSupport.noSameName(resultsList);
        realWifiList.clear();
        if(!StaticMethod.isNullOrEmpty(resultsList)) {
            for (int i = 0; i < resultsList.size(); i++) {
                WifiBean wifiBean = new WifiBean();
                wifiBean.setWifiName(resultsList.get(i).SSID);
                wifiBean.setWifiId(resultsList.get(i).BSSID);
                // Every entry starts out not connected. The receiver only ever sets this state
                // back again on disconnect.
                wifiBean.setState("未连接");
                wifiBean.setCapabilities(resultsList.get(i).capabilities);
                // The raw signal level is turned into WifiSupport's level value and stored as a
                // string.
                wifiBean.setLevel(WifiSupport.getLevel(resultsList.get(i).level) + "");
                // A scanned network counts as already added when its BSSID equals the getWifiSSID
                // value of any saved entry.
                for (int j = 0; wifiList != null && j < wifiList.size(); j++) {
                    if (resultsList.get(i).BSSID.equals(wifiList.get(j).getWifiSSID())) {
                        wifiBean.setChecked(true);
                    }
                }
                realWifiList.add(wifiBean);
                // The list is re-sorted after each add, using WifiBean's own ordering, so it ends
                // up sorted once the loop finishes.
                Collections.sort(realWifiList);
            }
        }
        if (wifiListAdapter != null) wifiListAdapter.notifyDataSetChanged();
    }

    public class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // Defaults to 0 when the extra is missing. That value is then matched against the
                // WiFi state constants below.
                int wifiState = intent.getIntExtra(
                        WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        Log.d(TAG, "已经关闭");
                        // Turning WiFi off only shows a toast; the current scan list stays on
                        // screen.
                        StaticMethod.showErrorToast("WIFI处于关闭状态");
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        Log.d(TAG, "正在关闭");
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        Log.d(TAG, "正在打开");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        Log.d(TAG, "已经打开");
                        // Once WiFi is on again, the list is rebuilt from the latest scan results.
                        sortScaResult();
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        Log.d(TAG, "未知状态");
                        break;
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent
                    .getAction())) {
                NetworkInfo networkInfo = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                Log.d(TAG, "--NetworkInfo--" + networkInfo.toString());
                // Only a disconnect changes the list, resetting every entry to not connected.
                // Other network states are just logged.
                if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                    Log.d(TAG, "wifi没连接上");
                    for(int i = 0; i < realWifiList.size();i++) {
                        realWifiList.get(i).setState("未连接");
                    }
                    if (wifiListAdapter != null) wifiListAdapter.notifyDataSetChanged();

                }
            }
        }

    }

    private void showListDialog() {
        User user = UserDataUtil.INSTANCE.getUser();
        addressDetailList.clear();
        // The dialog's item order follows addressDetailList, so the clicked index picks the
        // matching address.
        addressDetailList.addAll(user.getSchool().getAddressDetailList());
        ArrayList<String> list = new ArrayList<>();
        for(int i = 0; i < addressDetailList.size(); i++){
            list.add(addressDetailList.get(i).getAddress());
        }
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("选择哪个地点添加WIFI?");
        listDialog.setItems(list.toArray(new String[list.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectAddress = addressDetailList.get(which);
                // The scan list is shown only if the WiFi limit is on. Otherwise both containers
                // stay hidden.
                refreshUI(isWiFiLimit, true);
            }
        });
        listDialog.show();
    }
}
