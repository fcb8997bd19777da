/*
 * Downloads an app update package and hands it to the installer. onCreate deletes any earlier
 * package and its temp file, then starts one FileDownloader task only if the version's terminal
 * URL contains a fixed server directory prefix, which is rewritten to a download host; otherwise
 * the screen closes at once. The task's listener records a numeric status in downloadStatus and
 * updates the text and progress bar, and onClick uses that status to pause a running download or
 * start a fresh task after a pause or error. On completion the installer is launched with request
 * code 108, and returning from it closes the screen.
 */
package com.lantevio.refactor.ui.download;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.tools.RxAppTool;
import com.jalvavik.youcan.utils.views.RxProgressBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lantevio.refactor.data.model.bean.AppVersion;

import java.io.File;

public class VersionDownloadActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private VersionDownloadActivity mContext;
    // 100 等待中, 102 下载中, 103 已暂停, 105 下载错误, 107 下载完成
    private int downloadStatus = 0;
    /**
     * Id returned by start(); onClick and onDestroy pause by it, and every restart replaces it.
     */
    private int downloadId = 0;
    private String versionUrl;
    @BindView(R.id.rx_progress_bar)
    RxProgressBar rxProgressBar;
    @BindView(R.id.tv_download_des)
    TextView tv_download_des;

    private String apkSavePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_app_download);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // The package always goes to the same fixed file name in the download folder.
        File file = new File(FileTool.getBaseSaveFile("download"), "youcan_eg.apk");
        apkSavePath = file.getAbsolutePath();
        Intent senderIntent = getIntent();
        // The extra must be present, since a null version throws at getTerminalUrl() below.
        AppVersion version = senderIntent.getParcelableExtra("download_version");
        // Both deletions run before the URL check, so they happen even when the screen closes
        // right away.
        new File(apkSavePath).delete();//每次都重新安装
        new File(FileDownloadUtils.getTempPath(apkSavePath)).delete();//如果之前已经下载过，则删除临时文件，重新下载
        if (version.getTerminalUrl() == null || !version.getTerminalUrl().contains("/opt/nginx/yxvue/dist")) {
            finish();
        } else {
            versionUrl = version.getTerminalUrl();
            // replace() rewrites every occurrence of the prefix, not only a leading one.
            versionUrl = versionUrl.replace("/opt/nginx/yxvue/dist", "http://updates.example");
            downloadId = createDownloadTask(versionUrl).start();
        }
    }


    /**
     * Builds a new task on each call, always writing to apkSavePath; the listener only writes
     * downloadStatus and updates the bound views.
     */
    private BaseDownloadTask createDownloadTask(String url) {
        return FileDownloader.getImpl()
                .create(url)
                .setPath(apkSavePath)
                //设置进度回调次数
                .setCallbackProgressTimes(300)
                //设置速度更新的最小间隔，单位ms
                .setMinIntervalUpdateSpeed(400)
                .addHeader("Connection", "close")
                .setListener(new FileDownloadSampleListener() {

                    // These methods carry no @Override annotation but still override the
                    // listener's protected callbacks because their signatures match.
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                        downloadStatus = 100;
                        // unbind in onDestroy nulls the views, so callbacks that arrive later skip
                        // the UI updates and only change downloadStatus.
                        if (tv_download_des != null) {
                            tv_download_des.setText("等待中");
                            tv_download_des.setTextColor(getResources().getColor(R.color.text_des_color));
                        }
                    }

                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        downloadStatus = 102;
                        if (tv_download_des != null) {
                            tv_download_des.setText("下载中");
                            tv_download_des.setTextColor(getResources().getColor(R.color.text_des_color));
                        }
                        // Percent of bytes received, e.g. 3,000,000 of 12,000,000 gives 25.
                        int progress = (int) ((1.0 * soFarBytes / (1.0 * totalBytes)) * 100);
                        if (rxProgressBar != null) {
                            rxProgressBar.setProgress(progress);
                        }
                    }

                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        e.printStackTrace();
                        downloadStatus = 105;
                        if (tv_download_des != null) {
                            tv_download_des.setText("下载错误，点击重试");
                            tv_download_des.setTextColor(getResources().getColor(R.color.red));
                        }
                    }

                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        // Connected already counts as downloading, so a click right after
                        // connecting pauses the task.
                        downloadStatus = 102;
                        if (tv_download_des != null) {
                            tv_download_des.setText("连接成功");
                            tv_download_des.setTextColor(getResources().getColor(R.color.text_des_color));
                        }
                    }

                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        downloadStatus = 103;
                        if (tv_download_des != null) {
                            tv_download_des.setText("已暂停");
                            tv_download_des.setTextColor(getResources().getColor(R.color.colorPrimary));
                        }
                    }

                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        downloadStatus = 107;
                        if (tv_download_des != null) {
                            tv_download_des.setText("下载完成");
                            tv_download_des.setTextColor(getResources().getColor(R.color.orange_text));
                        }
                        // Request code 108 is the one onActivityResult checks before closing the
                        // screen.
                        RxAppTool.installApp(mContext, apkSavePath, 108);
                    }

                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }
                });
    }


    @OnClick(R.id.ll_download_container)
    public void onClick() {
        // E.g. a click at 102 pauses the task, the paused callback sets 103, and the next click
        // creates and starts a new task; clicks at 100, 107 or 0 do nothing.
        switch (downloadStatus) {
            case 100:
                break;
            case 102:
                FileDownloader.getImpl().pause(downloadId);
                break;
            case 107:
                break;
            case 103:
            case 105:
                downloadId = createDownloadTask(versionUrl).start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses whatever task downloadId names; it is still 0 when no task was started.
        FileDownloader.getImpl().pause(downloadId);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 从安装页面返回后关闭
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 108 closes the screen, whatever resultCode the installer
        // returned.
        if (requestCode == 108) {
            finish();
        }
    }


    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {

    }

}
