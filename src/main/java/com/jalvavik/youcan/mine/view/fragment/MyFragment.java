/*
 * Shows the signed-in user's profile page: avatar, name, coins, scores, VIP days and current book.
 * The page reads these from the local database and user preferences each time the fragment
 * resumes. Click handlers open feature screens; the top and item groups send logged-out users to
 * the login screen first, but the bottom group does not check login. A presenter created in
 * onViewCreated handles version checks and avatar upload, and reports back through the MyView
 * callbacks. To change the avatar, the user picks a camera or gallery image, onActivityResult
 * hands it to a square UCrop crop, and the crop result is shown, flagged by head_alert and
 * uploaded, after which showAvatorPath stores the returned path.
 */
package com.jalvavik.youcan.mine.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalvavik.youcan.GlideApp;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.checkversion.PackageUtils;
import com.jalvavik.youcan.checkversion.VersionBean;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.main.view.activity.VersionDownloadActivity;
import com.jalvavik.youcan.mine.contract.MyContract;
import com.jalvavik.youcan.mine.presenter.MyPresenterImpl;
import com.jalvavik.youcan.mine.view.activity.AboutMeActivity;
import com.jalvavik.youcan.mine.view.activity.BuyDiamondActivity;
import com.jalvavik.youcan.mine.view.activity.CoinHistoryListActivity;
import com.jalvavik.youcan.mine.view.activity.DrawAwardActivity;
import com.jalvavik.youcan.mine.view.activity.FeedbackActivity;
import com.jalvavik.youcan.mine.view.activity.LikeSetActivity;
import com.jalvavik.youcan.mine.view.activity.MyCourseActivity;
import com.jalvavik.youcan.mine.view.activity.MyInfoActivity;
import com.jalvavik.youcan.mine.view.activity.MyShareCodeActivity;
import com.jalvavik.youcan.mine.view.activity.MyTaskActivity;
import com.jalvavik.youcan.mine.view.activity.StudyReportActivity;
import com.jalvavik.youcan.mine.view.activity.WordCountTestActivity;
import com.jalvavik.youcan.mine.view.activity.WrongNoteActivity;
import com.jalvavik.youcan.start.view.activity.LoginActivity;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.ui.start.view.activity.StudyCardDetailActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tools.RxPhotoTool;
import com.jalvavik.youcan.utils.views.ConfirmDialogInterface;
import com.jalvavik.youcan.utils.views.RxDialogChooseImage;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.devilsen.czxing.Scanner;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 详细个人信息
 */
public class MyFragment extends BaseFragment implements MyContract.MyView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.mine_main_iv_icon)
    ImageView mineMainIvIcon;
    @BindView(R.id.mine_main_tv_name)
    TextView mineMainTvName;
    @BindView(R.id.mine_main_tv_phone)
    TextView mineMainTvPhone;
    @BindView(R.id.mine_iv_task_point)
    ImageView mineIvTaskPoint;
    @BindView(R.id.mine_iv_book_point)
    ImageView mineIvBookPoint;
    @BindView(R.id.mine_iv_word_point)
    ImageView mineIvWordPoint;
    @BindView(R.id.mine_iv_error_point)
    ImageView mineIvErrorPoint;
    @BindView(R.id.mine_iv_code_point)
    ImageView mineIvCodePoint;
    @BindView(R.id.mine_iv_newhand_point)
    ImageView mineIvNewhandPoint;
    @BindView(R.id.mine_iv_share_point)
    ImageView mineIvSharePoint;
    @BindView(R.id.mine_iv_report_point)
    ImageView mineIvReportPoint;
    @BindView(R.id.mine_iv_set_point)
    ImageView mineIvSetPoint;
    @BindView(R.id.mine_iv_update_point)
    ImageView mineIvUpdatePoint;
    @BindView(R.id.mine_iv_about_point)
    ImageView mineIvAboutPoint;
    @BindView(R.id.mine_iv_feedback_point)
    ImageView mineIvFeedbackPoint;
    @BindView(R.id.mine_btn_logout)
    Button mineBtnLogout;
    @BindView(R.id.mine_tv_book_name)
    TextView mineTvBookName;
    @BindView(R.id.mine_ll_diamond)
    LinearLayout mine_ll_diamond;
    @BindView(R.id.tv_diamond_count)
    TextView mineMainTvDiamond;

    /**
     * Holds the user record last read by loadMyInfo. It stays null until a logged-in resume has
     * run.
     */
    private UserInfo info = null;
    /**
     * Set to true after a successful crop. onActivityResult runs before onResume, so without this
     * flag loadMyInfo would reload the stored photo over the freshly cropped local image.
     * onViewCreated resets it to false.
     */
    private boolean head_alert = false;
    /**
     * Created in onViewCreated; onDestroy checks it for null before stopping it.
     */
    private MyContract.MyPresenter myPresenter;
    /**
     * Each showLoadingProgress call replaces this with a new dialog, so hideLoadingProgress can
     * only dismiss the most recent one.
     */
    private RxDialogLoading rxDialogLoading;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_vip_container)
    LinearLayout ll_vip_container;
    @BindView(R.id.tv_vip_days)
    TextView tv_vip_days;
    @BindView(R.id.tv_you_coin_count)
    TextView tv_you_coin_count;
    @BindView(R.id.fl_sign)
    FrameLayout fl_sign;

    @BindView(R.id.fl_lottery_draw)
    FrameLayout fl_lottery_draw;

    /**
     * The task red point is set unconditionally here. The presenter must exist before any bottom
     * click, because the update item calls it directly.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_title.setText(R.string.title_my);
        showRedPoint(mineIvTaskPoint, true);
        head_alert = false;
        myPresenter = new MyPresenterImpl(this);
        myPresenter.onStart();
    }

    @Override
    protected int childLayoutId() {
        return R.layout.my_fragment_my;
    }

    /**
     * The login check comes before the switch, so every target here, including logout, falls
     * through to the login screen when no user is logged in. loadMyInfo hides the logout button in
     * that state anyway.
     */
    @OnClick({R.id.mine_main_top_layout, R.id.mine_main_iv_icon, R.id.mine_btn_logout, R.id.fl_sign, R.id.fl_lottery_draw})
    public void onTopViewClick(View view) {
        if (!UserSPTool.isUserLogin()) {
            jumpTo(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.fl_lottery_draw:
                startActivity(new Intent(getActivity(), DrawAwardActivity.class));
                break;
            case R.id.fl_sign:
                jumpTo(MyTaskActivity.class);
                break;
            case R.id.mine_main_top_layout:
                jumpTo(MyInfoActivity.class);
                break;
            case R.id.mine_main_iv_icon:
                initDialogChooseImage();
                break;
            case R.id.mine_btn_logout:
                userLogout();
                break;
        }
    }

    /**
     * Passing resource 0 clears the image, so false removes the dot instead of swapping in another
     * drawable.
     */
    private void showRedPoint(ImageView img, boolean b) {
        if (b) {
            img.setImageResource(R.mipmap.icon_redpoint);
        } else img.setImageResource(0);
    }

    //退出登录
    private void userLogout() {
        // Removes the push alias first, then clears local data and preferences (the refactor's
        // session too). Finishing the host activity keeps Back from returning to the logged-in screen.
        setAlias(0);
        DBDataManager.clearData();
        UserSPTool.clearUserInfo();
        UserDataUtil.INSTANCE.clearUser();
        MMKVUtil.INSTANCE.clear();
        jumpTo(LoginActivity.class);
        getActivity().finish();
    }

    /**
     * Despite its name, this removes the push alias rather than setting it. The int is passed
     * straight through as the second argument of deleteAlias.
     */
    private void setAlias(int alias) {
        JPushInterface.deleteAlias(getActivity(), alias);
    }

    /**
     * Same login gate as onTopViewClick. Each case opens one screen, except the scan item, which
     * goes through the camera permission check, and the report item, which checks VIP status.
     */
    @OnClick({R.id.mine_ll_task, R.id.mine_ll_book, R.id.mine_ll_error, R.id.mine_ll_code,
            R.id.ll_coins_history, R.id.mine_ll_report, R.id.mine_ll_word, R.id.mine_ll_scan_study_card})
    public void onItemClick(View view) {
        if (!UserSPTool.isUserLogin()) {
            jumpTo(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.mine_ll_scan_study_card:
                scanStudyCard();
                break;
            case R.id.mine_ll_task:
                jumpTo(MyTaskActivity.class);
                break;
            case R.id.mine_ll_book:
                jumpTo(MyCourseActivity.class);
                break;
            case R.id.mine_ll_word:
                jumpTo(WordCountTestActivity.class);

                break;
            case R.id.mine_ll_error:
                jumpTo(WrongNoteActivity.class);
                break;
            case R.id.mine_ll_code:
                jumpTo(MyShareCodeActivity.class);
                break;
            case R.id.ll_coins_history:
                jumpTo(CoinHistoryListActivity.class);
                break;
            case R.id.mine_ll_report:
                // VIP status is read from the locally stored user record, not fetched from the
                // server. A user with isVIP equal to 1 gets the report; any other value shows a
                // warning toast.
                UserInfo userInfo = DBDataManager.getUserInfoByUserId(Long.valueOf(UserSPTool.getUserId()));
                if (userInfo.getIsVIP() == 1) {
                    jumpTo(StudyReportActivity.class);
                } else {
                    StaticMethod.showWornToast("您还不是VIP，暂时不能查看学习报告！");
                }

                break;
        }
    }

    private static final int RC_CAMERA_PERM = 122;
    private static final int RC_CAMERA_PERM_PHOTO = 123;

    /**
     * Request code 122 is used only by the study card scan. openCameraImage has its own code, so
     * a camera grant re-invokes only the method that asked.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void scanStudyCard() {
        // When the camera is already granted, the scanner opens at once. Otherwise the request
        // below is made, and EasyPermissions re-invokes this method through the annotation once
        // the grant arrives.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            Resources resources = getResources();

            int borderColorResId = R.color.box_line;
            int cornerColorResId = R.color.corner;

            int borderColor = resources.getColor(borderColorResId);
            int cornerColor = resources.getColor(cornerColorResId);
            // The three scan line colors are passed as an ordered list: side, partial, then
            // middle.
            List<Integer> scanLineColor = Arrays.asList(
                    resources.getColor(R.color.scan_side),
                    resources.getColor(R.color.scan_partial),
                    resources.getColor(R.color.scan_middle));

            Scanner.with(getActivity())
                    .setBorderColor(borderColor)
                    .setCornerColor(cornerColor)
                    .setScanLineColors(scanLineColor)
                    .setScanMode(0)
                    .setOnScanResultDelegate((resultCode, format1) -> {
                        // An empty result string is treated as a failed scan. Any other text is
                        // forwarded unchanged as the "studyCardQRCode" extra to the detail screen.
                        if (resultCode.equals("")) {
                            Toast.makeText(getActivity(), "扫描错误", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getActivity(), StudyCardDetailActivity.class);
                            intent.putExtra("studyCardQRCode", resultCode);
                            startActivity(intent);
                        }

                    })
                    .start();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_scan),
                    RC_CAMERA_PERM,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * No login check here, so these items work while logged out. The newhand and share items open
     * the same screens as the coin history and code items in onItemClick.
     */
    @OnClick({R.id.mine_ll_diamond, R.id.mine_ll_newhand, R.id.mine_ll_share, R.id.mine_ll_set,
            R.id.mine_ll_update, R.id.mine_ll_about, R.id.mine_ll_feedback})
    public void onBottomClick(View view) {
        switch (view.getId()) {
            case R.id.mine_ll_diamond:
                jumpTo(BuyDiamondActivity.class);
                break;
            case R.id.mine_ll_newhand:
                jumpTo(CoinHistoryListActivity.class);

                break;
            case R.id.mine_ll_share:
                jumpTo(MyShareCodeActivity.class);

                break;
            case R.id.mine_ll_set:
                jumpTo(LikeSetActivity.class);

                break;
            case R.id.mine_ll_update:
                //checkVersion
                myPresenter.getNewVersion(PackageUtils.getAppVersionName(getActivity()), 1);

                break;
            case R.id.mine_ll_about:
                jumpTo(AboutMeActivity.class);

                break;
            case R.id.mine_ll_feedback:
                jumpTo(FeedbackActivity.class);
                break;
        }
    }

    /**
     * Starts the target activity with no extras or flags. Callers needing data, such as the scan
     * result or version bean, build their own Intent.
     */
    private void jumpTo(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    /**
     * When logged out, this only hides the logout button and returns, leaving the other views as
     * they were. When logged in, it fills the avatar (unless head_alert is set), name, coin count
     * in the diamond field, book name, scores and VIP section. A second lookup of the same user id
     * supplies the scores and VIP fields.
     */
    private void loadMyInfo() {
        if (!UserSPTool.isUserLogin()) {
            mineBtnLogout.setVisibility(View.GONE);
            return;
        }
        info = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        if (!head_alert) {
            // 旧服务器地址换成新地址
            String url_str = info.getSignPhoto();
            // Only the old prefix is rewritten; a URL without it passes through unchanged.
            String new_url = url_str.replace(
                    "http://203.0.113.10/app/",
                    "https://app.example/app/");
            ImageLoader
                    .loadHeadImage(getActivity(), new_url, mineMainIvIcon);
        }
        mineMainTvName.setText(info.getName());
        mineMainTvDiamond.setText(info.getCoins() + "");
        String bookName = UserSPTool.getUserBookName();
        // A null or empty book name writes an empty string, so the view never keeps an earlier
        // value.
        if (!TextUtils.isEmpty(bookName))
            mineTvBookName.setText(bookName);
        else mineTvBookName.setText("");


        UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        System.out.println("load my info");
        tv_you_coin_count.setText(userInfo.getScores() + "");
        // For example, isVIP equal to 1 hides the phone line and shows the days text built from
        // getDiffDays. Any other value hides the VIP container and puts the username in the phone
        // line instead.
        if (userInfo.getIsVIP() == 1) {
            mineMainTvPhone.setVisibility(View.GONE);
            ll_vip_container.setVisibility(View.VISIBLE);
            String vipDay = getString(R.string.home_vip_days_text, userInfo.getDiffDays());
            tv_vip_days.setText(vipDay);
        } else {
            mineMainTvPhone.setVisibility(View.VISIBLE);
            ll_vip_container.setVisibility(View.GONE);
            mineMainTvPhone.setText(info.getUsername());
        }
    }

    /**
     * Uses RC_CAMERA_PERM_PHOTO, separate from scanStudyCard. A grant for this code re-runs only
     * this method.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    private void openCameraImage() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            RxPhotoTool.openCameraImage(this);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_camera),
                    RC_CAMERA_PERM_PHOTO,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * The dialog is built with this fragment. Its gallery pick comes back here under
     * GET_IMAGE_FROM_PHONE, and its camera choice arrives through the confirm interface below.
     */
    private void initDialogChooseImage() {
        RxDialogChooseImage rxDialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        rxDialogChooseImage.setConfirmDialogInterface(confirmDialogInterface);
        rxDialogChooseImage.show();
    }

    /**
     * Only the fragment callback acts. It goes through openCameraImage, so the camera permission
     * is checked before the camera opens.
     */
    private ConfirmDialogInterface confirmDialogInterface = new ConfirmDialogInterface() {
        @Override
        public void onActivityConfirmClickListener() {
            //不处理
        }

        @Override
        public void onFragmentConfirmClickListener() {
            openCameraImage();

        }
    };

    public static final int CODE_ALERT_OK = 2;

    /**
     * Writes the crop to the cache directory under a yyyyMMdd_HHmmss timestamp plus ".jpeg", so
     * two crops started in the same second target the same file. The fixed locale keeps the digits
     * in the name ASCII. The crop is forced to a 1:1 ratio, capped at 1000 by 1000 pixels, and its
     * result returns to onActivityResult as UCrop.REQUEST_CROP.
     */
    private void initUCrop(Uri uri) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imgName = dateFormat.format(new Date(time));

        Uri destinationUri = Uri.fromFile(new File(getActivity().getCacheDir(), imgName + ".jpeg"));

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(getActivity(), R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(getContext(), this);
    }

    /**
     * Shows the image at the uri, loading a half-size thumbnail first. It returns the file path
     * resolved from that same uri, which onActivityResult then uploads.
     */
    private File roadImageView(Uri uri, ImageView imageView) {
        GlideApp
                .with(getContext())
                .load(uri)
                .thumbnail(0.5f)
                .into(imageView);
        //根据uri、imgView获取文件绝对路径
        return new File(RxPhotoTool.getImageAbsolutePath(getActivity(), uri));
    }

    /**
     * Camera and gallery results both feed initUCrop, taking the uri from RxPhotoTool for the
     * camera and from the Intent for the gallery. Request 5003 loads RxPhotoTool.cropImageUri with
     * the default icon on error. A successful UCrop result sets head_alert, shows the crop and
     * uploads it. super is called after the switch in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StaticMethod.showLog("req:" + requestCode + "---res:" + resultCode);
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == Activity.RESULT_OK)
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                break;
            case RxDialogChooseImage.GET_IMAGE_FROM_PHONE:
                if (resultCode == Activity.RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;
            case 5003:
                GlideApp
                        .with(getActivity())
                        .load(RxPhotoTool.cropImageUri)
                        .error(R.mipmap.icon_userdef)
                        .thumbnail(0.5f)
                        .into(mineMainIvIcon);
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    head_alert = true;
                    File file = roadImageView(resultUri, mineMainIvIcon);
                    myPresenter.uploadMyHead(file);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshing on every resume means changes made in screens opened from here, such as the
     * profile editor, appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMyInfo();
    }


    /**
     * Unregisters from EventBus, stops the presenter if it was created, and dismisses any loading
     * dialog still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != myPresenter)
            myPresenter.onStop();
        hideLoadingProgress();
    }

    /**
     * The success toast appears even when the path is empty. Only a non-empty path is saved into
     * the local user record's signPhoto, which loadMyInfo later reads when head_alert is false.
     */
    @Override
    public void showAvatorPath(String path) {
        StaticMethod.showSuccessToast("修改成功");
        System.out.println("avatorPath:" + path);
        if (!TextUtils.isEmpty(path)) {
            UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
            userInfo.setSignPhoto(path);
            DBDataManager.updateUserInfo(userInfo);
        }
    }

    /**
     * A null bean, or one whose isUpdate is not 1 (for example 0), counts as already up to date
     * and only shows the latest-version toast.
     */
    @Override
    public void showNewVersion(VersionBean versionBean) {
        if (versionBean != null && versionBean.getIsUpdate() == 1) // 有更新
        {
            showPromptDialog(versionBean);
        } else {
            StaticMethod.showSuccessToast(getString(R.string.my_version_new));
        }
    }

    /**
     * On confirm, the whole bean is passed as the "download_version" extra, so VersionBean must be
     * Serializable or Parcelable for putExtra to accept it. Both buttons close the dialog.
     */
    private void showPromptDialog(final VersionBean bean) {
        final RxDialogSureCancel promptDialog = new RxDialogSureCancel(getActivity());
        promptDialog.getTitleView().setVisibility(View.GONE);

        promptDialog.getContentView().setText("发现新版本，是否立即更新？");
        promptDialog.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
        promptDialog.getSureView().setText("确定");
        promptDialog.getSureView().setTextColor(getResources().getColor(R.color.white));
        promptDialog.getSureView().setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), VersionDownloadActivity.class);
            intent.putExtra("download_version", bean);
            startActivity(intent);

            promptDialog.cancel();
        });

        promptDialog.getCancelView().setText("取消");
        promptDialog.getCancelView().setOnClickListener(view -> promptDialog.cancel());
        promptDialog.show();
    }


    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    /**
     * The dialog cannot be cancelled, so the user can't dismiss it while the commit is running.
     */
    @Override
    public void showLoadingProgress() {
        rxDialogLoading = new RxDialogLoading(getActivity());
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    /**
     * Does nothing if no dialog was ever created or the current one is already closed, which lets
     * onDestroy call it unconditionally.
     */
    @Override
    public void hideLoadingProgress() {
        if (null != rxDialogLoading && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    /**
     * Left empty; the presenter's success signal triggers no UI change here.
     */
    @Override
    public void success() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Denials are ignored; the user simply stays on this page.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
