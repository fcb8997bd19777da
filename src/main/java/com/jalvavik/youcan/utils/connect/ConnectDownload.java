/*
 * Downloads 7z archives into a raw folder under StaticVariable.jsonBookRoot, extracts them, and
 * reports the outcome through a ConnectListener. A DownloadQueue and a Context are static and
 * shared by every instance, while each instance serves as the NoHttp DownloadListener for its own
 * request. The first constructor builds a progress dialog, and the second stores type and bookId
 * so that progress is posted through EventBus instead. StaticVariable.downloadingBookUrlSet blocks
 * a second download of a URL that is already running. onFinish hands onResponse an empty string,
 * and onDownloadError and onCancel hand it null.
 */
package com.jalvavik.youcan.utils.connect;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.all.StaticVariable;
import com.sys.ZipTool;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;

import common.evnetbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;

public class ConnectDownload implements DownloadListener {
    /**
     * Static, so every constructor call replaces the context for all live instances.
     * CANCEL_DOWNLOAD sets it to null, and onFinish checks it before extracting.
     */
    private static Context context;
    /**
     * Created on the first construction and then reused, so every download runs through this one
     * queue.
     */
    private static DownloadQueue downloadQueue;
    private ProgressDialog dialog;
    private ConnectListener listener;
    private String bookName;
    /**
     * Only the second constructor sets type and bookId. onProgress posts EventBus events only when
     * both are non-null.
     */
    private Integer type;
    private Long bookId;
    private String url;

    public ConnectDownload(Context context) {
        this.context = context;
        if (downloadQueue == null) {
            downloadQueue = NoHttp.newDownloadQueue();
        }
        initDialog();
    }

    public ConnectDownload(Context context, Integer type, Long bookId) {
        this.context = context;
        if (downloadQueue == null) {
            downloadQueue = NoHttp.newDownloadQueue();
        }
        this.type = type;
        this.bookId = bookId;
        initDialogBack();
    }

    public void download(String url, String bookName, String saveName, ConnectListener listener) {
        this.bookName = bookName;
        this.listener = listener;
        // An empty url or saveName, or a null listener, returns without any callback, so the
        // caller never hears about the request.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName)) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Skip URLs that are already being downloaded
        if (StaticVariable.downloadingBookUrlSet.contains(url)) {
            return;
        } else {
            // The URL stays in the shared set until onDownloadError, onCancel or CANCEL_DOWNLOAD
            // removes it, and any call with the same URL returns silently until then.
            StaticVariable.downloadingBookUrlSet.add(url);
            this.url = url;
        }
        // Saved as saveName plus ".7z" in jsonBookRoot + "raw". For example, saveName "b12" gives
        // the file "b12.7z".
        DownloadRequest request = NoHttp.createDownloadRequest(
                url,
                RequestMethod.GET,
                StaticVariable.jsonBookRoot + "raw",
                saveName + ".7z",
                true,
                true);
        // The what id is always 0 here, so every callback, and through them listener.onResponse,
        // receives 0.
        downloadQueue.add(0, request, this);
    }

    /**
     * Sends the same request but skips the URL set and never sets url, so error and cancel leave
     * the set untouched.
     */
    public void downloadBack(String url, String bookName, String saveName, ConnectListener listener) {
        this.bookName = bookName;
        this.listener = listener;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName)) {
            return;
        }
        if (listener == null) {
            return;
        }
        DownloadRequest request = NoHttp.createDownloadRequest(
                url,
                RequestMethod.GET,
                StaticVariable.jsonBookRoot + "raw",
                saveName + ".7z",
                true,
                true);
        downloadQueue.add(0, request, this);
    }

    private void initDialog() {
        if (context == null) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("下载教材");
        dialog.setCancelable(false);
        dialog.setProgress(0);
        dialog.setMax(100);
        // The button calls cancelAll on the shared queue, which stops every queued download and
        // not just this instance's.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消下载",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        downloadQueue.cancelAll();
                    }
                });
    }

    private void initDialogBack() {
        if (context == null) {
            return;
        }
    }


    @Override
    public void onDownloadError(int what, Exception exception) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // url is null when the request came through downloadBack or when the URL check rejected
        // it.
        if (url != null) {
            StaticVariable.downloadingBookUrlSet.remove(url);
        }
        listener.onResponse(null, what);
    }

    @Override
    public void onStart(int what, boolean isResume, long range,
                        Headers responseHeaders, long allCount) {
        if (dialog != null) {
            // Bytes become whole KB. For example, 3,145,728 bytes gives 3072 KB, which takes the
            // MB branch.
            long maxCount = allCount / 1024;
            if (maxCount < 1024) {
                dialog.setMessage(bookName + "\n" + maxCount + "KB");
            } else {
                // 1,572,864 bytes gives 1536 KB, then 1536*100/1024 = 150, then 150/100 = 1.5, so
                // the message shows "1.5MB". The integer division cuts the value to two decimals.
                dialog.setMessage(bookName + "\n" + ((double) (maxCount * 100 / 1024)) / 100d + "MB");
            }
            // An empty format hides the dialog's default progress-number text.
            dialog.setProgressNumberFormat("");
            dialog.show();
        }
    }

    @Override
    public void onProgress(int what, int progress, long fileCount) {
        if (ServerURL.isTest()) {
            StaticMethod.showLog("" + progress + "/" + fileCount);
        }
        if (dialog != null) {
            dialog.setProgress(progress);
        }
        try {
            if (type == null || bookId == null) {
                return;
            }
            // Event code 1 carries type, and both the id and the progress go as strings. Any
            // exception from posting is swallowed so the download goes on.
            EventBus.getDefault().post(new CommonEvent(1, type, "" + bookId, "" + progress));
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish(int what, String filePath) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // When CANCEL_DOWNLOAD has cleared the context, the file is neither extracted nor reported
        // to the listener.
        if (context != null) {
            ZipTool.extract7z(context, filePath, StaticVariable.jsonBookRoot);
            // An empty string marks success, unlike the null that error and cancel send. It is
            // sent after extract7z returns.
            listener.onResponse("", what);
            StaticVariable.init();
        }
    }

    @Override
    public void onCancel(int what) {
        if (url != null) {
            StaticVariable.downloadingBookUrlSet.remove(url);
        }
        listener.onResponse(null, what);
    }

    public static void DOWNZIP(Context context, String url, String bookName, String saveName, ConnectListener listener) {
        new ConnectDownload(context).download(url, bookName, saveName, listener);
    }

    public static void DOWNZIP_BACK(Context context, String url, String bookName, String saveName, ConnectListener listener, Integer type, Long bookId) {
        // Builds the variant that posts progress through EventBus and has no dialog, but starts it
        // through download, so the URL check applies.
        new ConnectDownload(context, type, bookId).download(url, bookName, saveName, listener);
    }

    public static void CANCEL_DOWNLOAD() {
        context = null;
        if (downloadQueue != null) {
            downloadQueue.cancelAll();
        }
        // Clears the set so that every URL can be requested again.
        StaticVariable.downloadingBookUrlSet.clear();
    }
}
