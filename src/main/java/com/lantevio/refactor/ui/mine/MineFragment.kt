/*
 * Runs the profile tab, showing the user's name, account, avatar, coin and jewel counts, and trial
 * or VIP days. Taps are routed to report, scan, coins, badges, settings, version check, about and
 * logout. onResume reads the displayed values from UserDataUtil and MMKVUtil, while
 * pull-to-refresh asks the view model for fresh counts, which the observer stores back into
 * MMKVUtil. Scanning requests the camera permission, launches the scanner through the launcher
 * registered in initView, and routes the code it returns. Changing the avatar goes from the
 * chooser dialog to the camera or gallery, then through onActivityResult to a square uCrop crop
 * and an upload.
 */
package com.lantevio.refactor.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.jpush.android.api.JPushInterface

import com.jalvavik.youcan.GlideApp
import com.jalvavik.youcan.R
import com.jalvavik.youcan.checkversion.PackageUtils
import com.jalvavik.youcan.data.DBDataManager
import com.jalvavik.youcan.mine.view.activity.AboutMeActivity
import com.jalvavik.youcan.mine.view.activity.LikeSetActivity
import com.jalvavik.youcan.utils.common.sys.UserSPTool
import com.jalvavik.youcan.utils.tools.FileTool
import com.jalvavik.youcan.utils.tools.RxPhotoTool
import com.jalvavik.youcan.utils.views.ConfirmDialogInterface
import com.jalvavik.youcan.utils.views.RxDialogChooseImage
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel
import com.yalantis.ucrop.UCrop
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.setUrl
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.showSuccessToast
import com.lantevio.refactor.app.ext.statusBarColor
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.AppVersion
import com.lantevio.refactor.data.model.bean.User
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.download.BookMultiDownloadActivity
import com.lantevio.refactor.ui.download.VersionDownloadActivity
import com.lantevio.refactor.ui.message.contact.AddFriendActivity
import com.lantevio.refactor.ui.mine.viewmodel.MineViewModel
import com.lantevio.refactor.ui.mlkit.BarcodeScanningActivity
import com.lantevio.refactor.ui.report.ReportActivity
import com.lantevio.refactor.ui.start.view.activity.StudyCardDetailActivity
import com.jalvavik.youcan.start.view.activity.WelcomeActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import me.youcan.basis.ext.parseState
import me.youcan.basis.state.TokenEvent

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Same value as the literal 1 that openCameraImage uses in its annotation and in its permission
 * request.
 */
const val RC_CAMERA_PERM = 1

const val CODE_SELECT_IMAGE = 2

private const val RC_SCAN_PERM = 3

class MineFragment : YcBaseFragment<MineViewModel>() {

    /**
     * Each getter calls requireView and findViewById on every access and caches nothing. These
     * views can therefore be used only while the fragment's view exists.
     */
    private val fragment_mine_iv_user_avatar: ImageView get() = requireView().findViewById(R.id.fragment_mine_iv_user_avatar)
    private val fragment_mine_user_name: TextView get() = requireView().findViewById(R.id.fragment_mine_user_name)
    private val fragment_mine_user_phone: TextView get() = requireView().findViewById(R.id.fragment_mine_user_phone)
    private val fragment_mine_user_tag: View get() = requireView().findViewById(R.id.fragment_mine_user_tag)
    private val user_togo: View get() = requireView().findViewById(R.id.user_togo)
    private val fragment_mine_iv_code: View get() = requireView().findViewById(R.id.fragment_mine_iv_code)
    private val fragment_mine_icon_count: TextView get() = requireView().findViewById(R.id.fragment_mine_icon_count)
    private val fragment_mine_jewel_count: TextView get() = requireView().findViewById(R.id.fragment_mine_jewel_count)
    private val tv_vip_days: TextView get() = requireView().findViewById(R.id.tv_vip_days)
    private val mine_swipe_refresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.mine_swipe_refresh)
    private val mine_fragment_xxbg: View get() = requireView().findViewById(R.id.mine_fragment_xxbg)
    private val mine_fragment_smxxk: View get() = requireView().findViewById(R.id.mine_fragment_smxxk)
    private val mine_fragment_coin: View get() = requireView().findViewById(R.id.mine_fragment_coin)
    private val mine_fragment_badge: View get() = requireView().findViewById(R.id.mine_fragment_badge)
    private val mine_fragment_phsz: View get() = requireView().findViewById(R.id.mine_fragment_phsz)
    private val mine_fragment_jcgx: View get() = requireView().findViewById(R.id.mine_fragment_jcgx)
    private val mine_fragment_gyyx: View get() = requireView().findViewById(R.id.mine_fragment_gyyx)
    private val mine_fragment_logout: View get() = requireView().findViewById(R.id.mine_fragment_logout)

    /**
     * Read once per fragment instance. showVip and the study-card handler call
     * UserDataUtil.isExperience() afresh instead.
     */
    private val isExperience by lazy { UserDataUtil.isExperience() }
    /**
     * Assigned in initView and launched by scanStudyCard. The scanner's result comes back in the
     * callback given at registration.
     */
    private lateinit var registerForActivityResult: ActivityResultLauncher<Intent>
    private val currentTextbookType: Int by lazy { MMKVUtil.getCurrentTextbookType() }

    /**
     * Handed to the image chooser dialog. Only the fragment confirm callback does anything: it
     * opens the camera through the permission check. The activity callback is empty.
     */
    private val confirmDialogInterface: ConfirmDialogInterface = object : ConfirmDialogInterface {
        override fun onFragmentConfirmClickListener() {
            openCameraImage()
        }

        override fun onActivityConfirmClickListener() {
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_mine_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        fragment_mine_iv_user_avatar.setOnClickListener {
            // Trial accounts cannot change the avatar, so their taps are ignored.
            if (!isExperience) initDialogChooseImage()
        }

        fragment_mine_user_name.setOnClickListener { startActivity(Intent(context, MineInfoActivity::class.java)) }
        user_togo.setOnClickListener { startActivity(Intent(context, MineInfoActivity::class.java)) }
        fragment_mine_user_phone.setOnClickListener { startActivity(Intent(context, MineInfoActivity::class.java)) }
        fragment_mine_iv_code.setOnClickListener { startActivity(Intent(context, MyQRCodeActivity::class.java)) }
        // Companion accounts fetch their students, and the reply reaches the companionStudent
        // observer, which opens the picker in getCompanionDialog. Other users need a school, and a
        // school id of -1 means none, so those users get an error toast instead of the report.
        mine_fragment_xxbg.setOnClickListener {
            if (UserDataUtil.isCompanion()) {
                viewModel.getCompanionStudent()
            } else {
                if (UserDataUtil.getUserSchoolId() == -1) {
                    showErrorToast("当前用户无学校,无法查看学习报告")
                } else {
                    startActivity(Intent(context, ReportActivity::class.java))
                }
            }
        }

        mine_fragment_smxxk.setOnClickListener {
            if (UserDataUtil.isExperience()) {
                showErrorToast("体验账号无权限操作")
                return@setOnClickListener
            }
            scanStudyCard()
        }

        mine_fragment_coin.setOnClickListener { startActivity(Intent(context, CoinsActivity::class.java)) }
        mine_fragment_badge.setOnClickListener {
            startActivity(Intent(context, BadgeActivity::class.java))
            Log.i("noodles++++", "startActivity--->" + System.currentTimeMillis())
        }
        mine_fragment_phsz.setOnClickListener { startActivity(Intent(context, LikeSetActivity::class.java)) }
        // A successful reply with a version object goes to showPromptDialog, while a successful
        // reply without one shows nothing. A token failure is posted as a TokenEvent on the
        // default EventBus for its subscribers. Any other failure, or a request error, shows the
        // message.
        mine_fragment_jcgx.setOnClickListener {
            viewModel.getVersionRequest({
                if (it.isSucces) {
                    it.obj?.let { it1 ->
                        showPromptDialog(it1)
                    }
                } else {
                    if (it.isTokenFailure) {
                        EventBus.getDefault().post(TokenEvent())
                    } else {
                        showMessage(it.msg)
                    }
                }
            }, {
                showMessage(it.errorMsg)
            })
        }
        mine_fragment_gyyx.setOnClickListener { startActivity(Intent(context, AboutMeActivity::class.java)) }

        // User data, stored settings (the old generation's stored account too) and push are cleared
        // before the welcome screen opens, so the new task starts without the old account.
        mine_fragment_logout.setOnClickListener {
            UserDataUtil.clearUser()
            MMKVUtil.clear()
            DBDataManager.clearData()
            UserSPTool.clearUserInfo()
            JPushInterface.stopPush(requireContext().applicationContext)
            val intent = Intent(context, WelcomeActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the old task, and finishing the current
            // activity keeps the back stack from returning here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            requireActivity().finish()
        }

        // AndroidX accepts registerForActivityResult only before the fragment moves past its
        // created state. This ties the registration to the point at which initView is called.
        registerForActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                val data = result.data
                data?.let {
                    // Nothing happens when the result has no intent or no scan_result extra. An
                    // empty code shows a scan error toast. A code of exactly 11 characters opens
                    // AddFriendActivity with type 2 and the code as the account, and any other
                    // length opens StudyCardDetailActivity with the code.
                    val barCode = data.getStringExtra("BarcodeScanningActivity.scan_result")
                    barCode?.let {
                        if (it.isEmpty()) {
                            Toast.makeText(activity, "扫描错误", Toast.LENGTH_SHORT).show()
                        } else {
                            if (it.length == 11) {
                                val intent = Intent(context, AddFriendActivity::class.java)
                                intent.putExtra("AddFriend-type", 2)
                                intent.putExtra("AddFriend-Account", it)
                                startActivity(intent)
                            } else {
                                val intent = Intent(activity, StudyCardDetailActivity::class.java)
                                intent.putExtra("studyCardQRCode", it)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Refills every field from stored values each time the tab comes back. Values saved by other
     * screens or by the observer therefore appear without a request. The refresh listener is set
     * again on each resume.
     */
    override fun onResume() {
        super.onResume()
        statusBarColor(this, R.color.mine_color)
        fragment_mine_user_name.text = UserDataUtil.getUserName()
        fragment_mine_user_phone.text = "账号: ${UserDataUtil.getUserAccount()}"
        fragment_mine_iv_user_avatar.setUrl(UserDataUtil.getUserAvatar())
        fragment_mine_icon_count.text = MMKVUtil.getCoins().toString()
        fragment_mine_jewel_count.text = MMKVUtil.getJewel().toString()
        mine_swipe_refresh.init {
            viewModel.queryStudentHomeThreeData()
        }
        if (isExperience) {
            fragment_mine_user_tag.visibility()
        }
        showVip()
    }

    override fun createObserver() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // Each one stops the refresh spinner before handling success or error.
        viewModel.studentHomeInformationData.observe(viewLifecycleOwner) { resultState ->
            mine_swipe_refresh.isRefreshing = false
            parseState(this, resultState, { it ->
                MMKVUtil.setCoins(it.coins)
                MMKVUtil.setJewel(it.jewel)
                fragment_mine_jewel_count.text = it.jewel.toString()
                fragment_mine_icon_count.text = it.coins.toString()
            }, {
                showMessage(it.errorMsg)
            })
        }
        viewModel.companionStudent.observe(viewLifecycleOwner) { resultState ->
            mine_swipe_refresh.isRefreshing = false
            parseState(this, resultState, { it ->
                getCompanionDialog(it)
            }, {
                showMessage(it.errorMsg)
            })
        }
    }

    /**
     * 获取陪伴学生dialog
     */
    fun getCompanionDialog(companionStudentInformationList: List<User?>?) {
        // A null or empty list shows an error toast and opens no dialog.
        if (companionStudentInformationList.isNullOrEmpty()) {
            showErrorToast("没有陪伴学生")
            return
        }

        var tid1 = -1
        var tid2 = -1
        var name1 = ""
        var name2 = ""
        // Only the first two students are offered. With a single student, name2 stays empty and
        // tid2 stays -1.
        name1 = companionStudentInformationList[0]?.studentName ?: ""
        tid1 = companionStudentInformationList[0]?.studentId as Int

        if (companionStudentInformationList.size > 1) {
            name2 = companionStudentInformationList[1]?.studentName ?: ""
            tid2 = companionStudentInformationList[1]?.studentId as Int
        }

        // The positive button selects the first student and the neutral button the second. Each
        // button stores the chosen id and user record in MMKVUtil before opening ReportActivity.
        showMessage("", "请选择需要查看的学生", positive = name1, positiveAct = { materialDialog ->
            MMKVUtil.setReportUserId(tid1)
            MMKVUtil.setReportUser(companionStudentInformationList[0])
            startActivity(
                Intent(
                    context, ReportActivity::class.java
                )
            )
        }, neutral = name2, neutralAct = { materialDialog ->
            MMKVUtil.setReportUserId(tid2)
            MMKVUtil.setReportUser(companionStudentInformationList[1])
            startActivity(
                Intent(
                    context, ReportActivity::class.java
                )
            )
        })
    }

    /**
     * Returns true only when the user has textbooks and all of them are downloaded. With none, it
     * shows a toast and returns false. Otherwise it removes the downloaded ones, and if any
     * remain, it opens BookMultiDownloadActivity with them and returns false. For example, three
     * textbooks with one downloaded passes two to the download screen and returns false.
     */
    private fun checkTextbookIsDownload(): Boolean {
        //查看当前用户是否有购买教材
        val localTextbooks = MMKVUtil.getTextbooks(0)
        if (localTextbooks.isNullOrEmpty()) {
            showErrorToast("当前用户没有教材,请联系管理员")
            return false
        }

        //检查已购买的教材是否全部下载完成，移除已下载的
        val iterator = localTextbooks.iterator()
        while (iterator.hasNext()) {
            if (FileTool.isDownload(iterator.next().textbookId)) {
                iterator.remove()
            }
        }
        if (localTextbooks.isNotEmpty()) {
            val intent = Intent(context, BookMultiDownloadActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("downloadRealBookInfoList", localTextbooks)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        return localTextbooks.isEmpty()
    }

    /**
     * 展示体验账号过期时间
     */
    private fun showVip() {
        //如果为体验账号
        if (UserDataUtil.isExperience()) {
            // A missing user or end time becomes 0, which is never in the future, so the trial
            // branch is skipped.
            val endTime = UserDataUtil.getUser()?.endTime ?: 0L

            //如果账号时间未过期
            if (endTime > System.currentTimeMillis()) {
                val mis = (endTime - System.currentTimeMillis()) / 1000
                //计算剩余天数
                val day: Int = (mis / 60 / 60 / 24).toInt()
                // Whole days are rounded down and then one is added, so any time left counts as a
                // day. With 36 hours left, that is 129600 seconds, day 1, shown as 2. With ten
                // minutes left, day is 0, shown as 1.
                tv_vip_days.text = "剩余${day + 1}天"
                tv_vip_days.visibility = View.VISIBLE
                return
            }
        }

        //如果MMKV中有vip_day的值
        if (MMKVUtil.getVipDay() > 0) {
            // An expired trial falls through to here, as do all other accounts. A stored VIP day
            // count above 0 is shown as it is; otherwise the label is hidden.
            tv_vip_days.text = "剩余${MMKVUtil.getVipDay()}天"
            tv_vip_days.visibility = View.VISIBLE
            return
        }
        tv_vip_days.visibility = View.GONE
    }

    /**
     * Each camera method uses its own request code, so granting the permission re-runs only the
     * method that asked for it.
     */
    @AfterPermissionGranted(RC_SCAN_PERM)
    private fun scanStudyCard() {
        // With the permission, the scanner starts through the launcher registered in initView.
        // Without it, the request shows the scan rationale with confirm and cancel buttons.
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            registerForActivityResult.launch(Intent(requireActivity(), BarcodeScanningActivity::class.java))
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, RC_SCAN_PERM, Manifest.permission.CAMERA)
                    .setRationale(R.string.rationale_scan)
                    .setPositiveButtonText("确定").setNegativeButtonText("取消")
                    .setTheme(R.style.EasyPermissions_theme)
                    .build()
            )
        }

    }

    @AfterPermissionGranted(1)
    private fun openCameraImage() {
        // RxPhotoTool opens the camera on this fragment, and the photo returns in onActivityResult
        // under RxPhotoTool.GET_IMAGE_BY_CAMERA.
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            RxPhotoTool.openCameraImage(this)
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, 1, Manifest.permission.CAMERA)
                    .setRationale(R.string.rationale_camera)
                    .setPositiveButtonText("确定").setNegativeButtonText("取消")
                    .setTheme(R.style.EasyPermissions_theme)
                    .build()
            )
        }
    }

    fun showPromptDialog(version: AppVersion) {
        // shouldUpdate compares the installed version name with the server's versionNo, and only a
        // true result shows the dialog. The dialog's confirm button opens VersionDownloadActivity
        // with the whole AppVersion as the download_version extra. Both buttons close the dialog.
        if (PackageUtils.shouldUpdate(PackageUtils.getAppVersionName(context), version.versionNo)) {
            val versionDialog = RxDialogSureCancel(activity)
            versionDialog.getTitleView().visibility = View.GONE
            versionDialog.getContentView().text = "发现新版本，是否立即更新？"
            versionDialog.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg)
            versionDialog.getSureView().text = "确定"
            versionDialog.getSureView().setTextColor(resources.getColor(R.color.white))
            versionDialog.getSureView().setOnClickListener {
                val intent = Intent(activity, VersionDownloadActivity::class.java)
                intent.putExtra("download_version", version)
                startActivity(intent)
                versionDialog.cancel()
            }
            versionDialog.getCancelView().text = "取消"
            versionDialog.getCancelView().setOnClickListener { versionDialog.cancel() }
            versionDialog.show()
        } else {
            showSuccessToast("当前已经是最新版本")
        }
    }


    /**
     * 显示底部dialog
     */
    private fun initDialogChooseImage() {
        // The dialog is given this fragment, and onActivityResult handles
        // RxDialogChooseImage.GET_IMAGE_FROM_PHONE. The camera confirm goes through
        // confirmDialogInterface to openCameraImage.
        val dialogChooseImage = RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE)
        dialogChooseImage.setConfirmDialogInterface(confirmDialogInterface)
        dialogChooseImage.show()
    }

    /**
     * 接口回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i("noodles--head", "req:" + requestCode + "---res:" + resultCode)
        // Camera and gallery results both feed initUCrop, and the crop result under
        // UCrop.REQUEST_CROP is uploaded. A camera photo is read from
        // RxPhotoTool.imageUriFromCamera rather than from the returned intent. A gallery pick
        // without a data URI is dropped.
        when (requestCode) {
            // 拍照获取图片
            RxPhotoTool.GET_IMAGE_BY_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.i("noodles--head", "GET_IMAGE_BY_CAMERA")
                    val uri = RxPhotoTool.imageUriFromCamera
                    initUCrop(uri)
                }
            }
            // 相册选取图片
            RxDialogChooseImage.GET_IMAGE_FROM_PHONE -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.i("noodles--head", "GET_IMAGE_FROM_PHONE")
                    data?.data?.let { uri ->
                        initUCrop(uri)
                    }
                }
            }
            // 裁剪图片
            5003 -> {

                // This case loads RxPhotoTool.cropImageUri into the avatar whatever the result
                // code.
                Log.i("noodles--head", "RxPhotoTool.cropImageUri:" + RxPhotoTool.cropImageUri)
                GlideApp.with(requireContext())
                    .load(RxPhotoTool.cropImageUri)
                    .error(R.mipmap.icon_userdef)
                    .thumbnail(0.5f)
                    .into(fragment_mine_iv_user_avatar)
            }
            UCrop.REQUEST_CROP -> {
                // roadImageView shows the cropped picture in the avatar right away and returns its
                // file for the upload. Upload success sets the avatar to the crop URI, and failure
                // shows the error. A cancelled crop or a missing intent gives the system error
                // toast.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val resultUri = UCrop.getOutput(data)
                    resultUri?.let { uri ->
                        Log.i("noodles--head", "resultUri:$resultUri")
                        viewModel.uploadAvatar(roadImageView(uri, fragment_mine_iv_user_avatar), {
                            fragment_mine_iv_user_avatar.setImageURI(resultUri)
                        }, {
                            showErrorToast(it.errorMsg)
                        })
                    }
                } else {
                    showErrorToast("系统错误")
                }
            }
            UCrop.RESULT_ERROR -> {
                showErrorToast("系统出现错误")
            }
        }
        // super runs after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 初始化剪辑头像图片
     */
    private fun initUCrop(uri: Uri) {
        // The crop is written to the cache directory under a yyyyMMdd_HHmmss.jpeg name, so crops
        // started within the same second share a file.
        val destinationFileName = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date(System.currentTimeMillis())) + ".jpeg"
        val destination = Uri.fromFile(File(requireContext().cacheDir, destinationFileName))
        val options = UCrop.Options()
        //各标签页可用的手势：缩放、旋转、全部
        options.setAllowedGestures(
            com.yalantis.ucrop.UCropActivity.SCALE, com.yalantis.ucrop.UCropActivity.ROTATE,
            com.yalantis.ucrop.UCropActivity.ALL
        )
        options.setToolbarColor(ActivityCompat.getColor(requireContext(), R.color.colorPrimary))
        options.setStatusBarColor(ActivityCompat.getColor(requireContext(), R.color.colorPrimaryDark))
        options.setMaxScaleMultiplier(5f)
        options.setImageToCropBoundsAnimDuration(666)
        // The crop is locked to a square of at most 1000 by 1000 pixels. Starting it with this
        // fragment returns the result to onActivityResult as UCrop.REQUEST_CROP.
        UCrop.of(uri, destination)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1000, 1000)
            .withOptions(options)
            .start(requireContext(), this)
    }

    /**
     * Besides building the upload file, this method loads the URI into iv. The returned File uses
     * the absolute path that RxPhotoTool resolves for the URI.
     */
    private fun roadImageView(uri: Uri, iv: ImageView): File {
        GlideApp.with(requireContext())
            .load(uri)
            .thumbnail(0.5f)
            .into(iv)
        return File(RxPhotoTool.getImageAbsolutePath(activity, uri))
    }

}
