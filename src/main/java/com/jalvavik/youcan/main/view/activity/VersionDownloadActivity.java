/*
 * Downloads an app update APK from the URL carried in the launching intent into one fixed file,
 * shows its progress and status, and starts installation when it finishes. onCreate deletes any
 * earlier file and its temp file, then starts a task from createDownloadTask. The listener
 * callbacks set downloadStatus and update the views, and onClick reads that status to pause or
 * restart the download. Installation is requested with code 108, and the activity finishes when
 * that result comes back. The back key is ignored, so the screen stays until then.
 */
package com.jalvavik.youcan.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.checkversion.VersionBean;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.tools.RxAppTool;
import com.jalvavik.youcan.utils.views.RxProgressBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

public class VersionDownloadActivity extends AppCompatActivity {

    /**
     * Kept so onDestroy can release the bound views; after that the listener callbacks see null
     * views.
     */
    private Unbinder unbinder;
    /**
     * Set in onCreate before any task is built, because createDownloadTask and the install call
     * both read it.
     */
    private String apkSavePath;
    /**
     * Kept so a retry from onClick rebuilds a task for the same update.
     */
    private String versionUrl;
    // 100 pending, 102 connected/downloading, 103 paused, 105 error, 107 completed
    private int downloadStatus = 0;
    /**
     * Holds the id returned by start() for the latest task; onClick and onDestroy pause that id,
     * and each retry overwrites it.
     */
    private int downloadId = 0;
    /**
     * Lets the listener pass this activity to installApp, since inside the anonymous listener
     * `this` is the listener.
     */
    private VersionDownloadActivity mContext;

    @BindView(R.id.rx_progress_bar)
    RxProgressBar rxProgressBar;
    @BindView(R.id.tv_download_des)
    TextView tv_download_des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_activity_app_download);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // The file name is fixed, so every run writes to the same APK path.
        File saveFile = new File(FileTool.getBaseSaveFile("download"), "youcan_eg.apk");
        apkSavePath = saveFile.getAbsolutePath();

        // The update URL read from this bean is the only download source this screen uses.
        VersionBean version = getIntent().getParcelableExtra("download_version");

        //清除下载痕迹
        File oldApkFile = new File(apkSavePath);
        // Deleting both the finished file and the library's temp file makes the download begin
        // from zero instead of resuming a partial file or reusing an older APK. A missing file
        // only makes delete() return false.
        oldApkFile.delete();
        new File(FileDownloadUtils.getTempPath(apkSavePath)).delete();

        //开始下载
        versionUrl = version.getUpdateUrl();
        // start() returns the task id that pause calls later need.
        downloadId = createDownloadTask(versionUrl).start();
    }

    private BaseDownloadTask createDownloadTask(String url) {
        // The URL goes through ServerSetting.url before use; setCallbackProgressTimes caps how
        // many progress callbacks fire for one download.
        return FileDownloader.getImpl().create(com.jalvavik.youcan.loader.netloader.ServerSetting.url(url)).setPath(apkSavePath)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                        downloadStatus = 100;
                        // The views are checked because onDestroy unbinds them, and callbacks can
                        // still arrive after that.
                        if (tv_download_des != null) {
                            tv_download_des.setText("等待中");
                            tv_download_des.setTextColor(getResources().getColor(R.color.text_des_color));
                        }

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        downloadStatus = 102;
                        if (tv_download_des != null) {
                            tv_download_des.setText("下载中");
                            tv_download_des.setTextColor(getResources().getColor(R.color.text_des_color));
                        }

                        // Computed in double so the result is not cut to 0 and soFarBytes is never
                        // multiplied as an int; for example, 1,500,000 of 6,000,000 bytes gives
                        // 0.25 × 100 = 25.
                        int currentProgress = (int) (soFarBytes * 1.0 / (totalBytes * 1.0) * 100);
                        if (rxProgressBar != null) {
                            rxProgressBar.setProgress(currentProgress);
                        }

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        e.printStackTrace();
                        // Status 105 makes the next tap in onClick start a new task.
                        downloadStatus = 105;
                        if (tv_download_des != null) {
                            tv_download_des.setText("下载错误，点击重试");
                            tv_download_des.setTextColor(getResources().getColor(R.color.red));
                        }
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        // Connecting already counts as 102, so a tap can pause before the first
                        // progress callback.
                        downloadStatus = 102;
                        if (tv_download_des != null) {
                            tv_download_des.setText("连接成功");
                            tv_download_des.setTextColor(getResources().getColor(R.color.text_des_color));
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        downloadStatus = 103;
                        if (tv_download_des != null) {
                            tv_download_des.setText("已暂停");
                            tv_download_des.setTextColor(getResources().getColor(R.color.colorPrimary));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // Status 107 matches no case in onClick, so taps do nothing once the
                        // download is complete.
                        downloadStatus = 107;

                        if (tv_download_des != null) {
                            tv_download_des.setText("下载完成");
                            tv_download_des.setTextColor(getResources().getColor(R.color.orange_text));
                        }
                        // 108 is the request code answered in onActivityResult
                        RxAppTool.installApp(mContext, apkSavePath, 108);

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }

                });
    }

    @OnClick(R.id.ll_download_container)
    public void onClick() {
        // 103 and 105 restart with a new task, and 102 pauses; 100, 107 and the starting 0 fall
        // through, so taps are ignored while pending, after completion and before any callback.
        switch (downloadStatus) {
            case 103:
            case 105:
                // Builds a fresh task for the same URL and path and replaces downloadId, so later
                // pauses target the new task.
                downloadId = createDownloadTask(this.versionUrl).start();
                break;
            case 102:
                FileDownloader.getImpl().pause(downloadId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing before the views are unbound stops the download once the screen is gone.
        FileDownloader.getImpl().pause(downloadId);
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes on any result code for the install request, so cancelling the installer also
        // closes this screen.
        if (requestCode == 108) {
            finish();
        }
    }

}
