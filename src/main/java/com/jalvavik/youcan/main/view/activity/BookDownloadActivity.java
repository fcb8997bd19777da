/*
 * Downloads one book's 7z archive with FileDownloader, shows its progress, extracts it with 7z on
 * an io thread, and saves it through Repository before closing with a result. The book comes from
 * the "bookInfo" intent extra, and createDownloadTask builds a task whose listener drives the
 * status text and downloadStatus. completed() hands off to extract7z, and an exit code of 0 starts
 * saveDataToDB. downloadStatus is the shared state: listener callbacks and updateError write it,
 * onClick reads it to pause or restart, and the save's onCompleted reads it to tell a failed save
 * from a good one. The destroyed flag, set first in onDestroy, makes late callbacks skip all UI
 * work.
 */
package com.jalvavik.youcan.main.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hu.p7zip.ZipUtils;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookDownloadActivity extends AppCompatActivity {

    @BindView(R.id.tv_download_status)
    TextView tv_download_status;
    @BindView(R.id.tv_download_size)
    TextView tv_download_size;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.download_task_pb)
    ProgressBar download_task_pb;

    private Unbinder unbinder;
    private BookDownloadActivity mContext;

    /**
     * Kept from onCreate so onClick can build a new task for the same URL after a pause or an
     * error.
     */
    private String resourUrl;
    private BookInfo bookInfo;

    /**
     * Gates onBackPressed: it stays false while downloading, extracting or saving, and turns true
     * on a download error, in updateError, or after a finished save, so back is ignored until
     * then.
     */
    private boolean isDownload = false;
    /**
     * Starts at 0, which onClick treats like any unlisted value and ignores.
     */
    private int downloadStatus = 0; //更新下载状态
    /**
     * Holds only the extraction chain from extract7z so onDestroy can unsubscribe it; the save
     * chain started inside it is not held here and relies on the destroyed checks instead.
     */
    private Subscription subscription;

    //100:等待中 102:下载中 103:已暂停 105:出错 106:已完成 107:解压中

    private int downloadId = 0;
    /**
     * Set first in onDestroy; every listener callback and updateError return early when it is
     * true, because unbind clears the bound views right after.
     */
    private boolean destroyed = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_book_download);
        unbinder = ButterKnife.bind(this);
        mContext = this;

        // Without this extra nothing is downloaded: downloadId and downloadStatus both stay 0, so
        // clicks do nothing.
        bookInfo = getIntent().getParcelableExtra("bookInfo");
        if (bookInfo != null) {
            tv_book_name.setText(bookInfo.getBookName());
            resourUrl = bookInfo.getResourceUrl();
            System.out.println("resourUrl....:" + resourUrl);
            BaseDownloadTask downloadTask = createDownloadTask(resourUrl, bookInfo.getBookId());
            // start() returns the id that onClick and onDestroy later use to pause this task.
            downloadId = downloadTask.start();
        }
    }

    /**
     * Builds the task without starting it; the file is saved in the download folder as the book id
     * plus .7z, so bookId 42 gives .../download/42.7z, and the URL is first passed through
     * ServerSetting.url. The false passed to setPath marks the path as a file rather than a
     * directory. Each call attaches a new listener that captures bookId for the extraction target.
     */
    private BaseDownloadTask createDownloadTask(String bookUrl, final long bookId) {

        String fileSavePath =
            FileTool.getBaseSaveFile("download").getAbsolutePath() + File.separator + bookId + ".7z";
        return FileDownloader.getImpl().create(com.jalvavik.youcan.loader.netloader.ServerSetting.url(bookUrl)).setPath(fileSavePath, false)// 进度最多回调300次
            .setCallbackProgressTimes(300)// 避免速度抖动，设置一个缓冲时间
            .setMinIntervalUpdateSpeed(400).setListener(new FileDownloadSampleListener() {
                @Override protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.pending(task, soFarBytes, totalBytes);
                    if (destroyed) return;
                    // Status 100 is ignored by onClick, so a waiting task cannot be paused from
                    // the UI.
                    downloadStatus = 100;
                    tv_download_status.setText("等待中");
                    tv_download_status.setTextColor(getResources().getColor(R.color.text_des_color));
                }

                @Override protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.progress(task, soFarBytes, totalBytes);
                    // updateProgress has no destroyed check of its own, so this check keeps it
                    // away from views that unbind has cleared.
                    if (destroyed) return;
                    updateProgress(soFarBytes, totalBytes, task.getSpeed());
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    super.error(task, e);
                    if (destroyed) return;
                    // Setting 105 means the next click builds and starts a fresh task, and
                    // isDownload below lets back close the screen.
                    downloadStatus = 105;
                    tv_download_status.setText("下载错误，点击重试");
                    tv_download_status.setTextColor(getResources().getColor(R.color.red));
                    isDownload = true;
                }

                @Override protected void connected(BaseDownloadTask task, String etag, boolean isContinue,
                    int soFarBytes, int totalBytes) {
                    super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                    if (destroyed) return;
                    // Moves to 102 as soon as the connection is made, so a click can pause the
                    // task before the first progress callback.
                    downloadStatus = 102;
                    tv_download_status.setText("连接成功");
                    tv_download_status.setTextColor(getResources().getColor(R.color.text_des_color));
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.paused(task, soFarBytes, totalBytes);
                    if (destroyed) return;
                    updatePaused();
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    super.completed(task);
                    if (destroyed) return;
                    // Status 107 makes onClick ignore clicks during extraction; the archive at
                    // task.getPath() is unpacked into books/<bookId>, e.g. books/42.
                    downloadStatus = 107;
                    tv_download_status.setText("解压中");
                    tv_download_status.setTextColor(getResources().getColor(R.color.orange_text));
                    extract7z(task.getPath(), FileTool.getBaseSavePath("books") + File.separator + bookId, bookId);
                }

                // Only the base behaviour runs here; the status and UI are left unchanged.
                @Override protected void warn(BaseDownloadTask task) {
                    super.warn(task);
                }
            });
    }

    /**
     * Called on every progress callback, so while downloading the status line shows the formatted
     * speed instead of a status word.
     */
    private void updateSpeed(int speed) {
        tv_download_status.setTextColor(getResources().getColor(R.color.text_des_color));
        tv_download_status.setText(getString(R.string.download_speed, StaticMethod.formatSizeWithKb(speed)));
    }

    /**
     * A total of -1 means the size is unknown, so the bar switches to indeterminate; otherwise the
     * bar's max is the byte total, e.g. 512000 of 1024000 bytes fills half of it.
     */
    public void updateProgress(int sofar, int total, int speed) {
        downloadStatus = 102;
        if (total == -1) {
            download_task_pb.setIndeterminate(true);
        } else {
            download_task_pb.setMax(total);
            download_task_pb.setProgress(sofar);
        }
        updateSpeed(speed);
        updateSize(sofar, total);
    }

    /**
     * Makes the size line visible on the first progress callback and fills it with both byte
     * counts as formatted by StaticMethod.
     */
    private void updateSize(int soFarBytes, int totalBytes) {
        tv_download_size.setVisibility(View.VISIBLE);
        String currentPosition = StaticMethod.formatSizeWithByte(soFarBytes);
        String duration = StaticMethod.formatSizeWithByte(totalBytes);
        tv_download_size.setText(getString(R.string.download_size, currentPosition, duration));
    }

    public void updatePaused() {
        // Status 103 makes the next click restart the download with a new task.
        downloadStatus = 103;
        tv_download_status.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_download_status.setText("已暂停");
    }

    /**
     * Shared by extraction and save failures, and it needs its own destroyed check because Rx
     * callbacks call it as well as the listener. Setting 105 lets a click restart from the
     * download step, and it also stops a later save onCompleted from finishing.
     */
    public void updateError(String message) {
        if (destroyed) return;
        downloadStatus = 105;
        tv_download_status.setText(message);
        tv_download_status.setTextColor(getResources().getColor(R.color.red));
        isDownload = true;
    }

    /**
     * Status 102 pauses the task through the stored id; 103 and 105 replace downloadId with a new
     * task for the same URL and book id; 0, 100, 106 and 107 are ignored.
     */
    @OnClick({ R.id.ll_download_container }) public void onClick() {
        switch (downloadStatus) {
            case 102:// 下载中
                FileDownloader.getImpl().pause(downloadId);
                break;
            case 103:// 暂停
            case 105:// 出错
                BaseDownloadTask downloadTask =
                    createDownloadTask(resourUrl, bookInfo.getBookId());
                downloadId = downloadTask.start();
                break;
            default:
                break;
        }
    }


    /**
     * Back does nothing until isDownload is true, which happens after a download error, an
     * extraction or save failure, or a completed save.
     */
    @Override public void onBackPressed() {
        if (isDownload) {
            finish();
        }
    }

    @Override protected void onDestroy() {
        // Set before pausing and unbinding so that callbacks arriving during or after teardown
        // return early instead of touching null views.
        destroyed = true;
        FileDownloader.getImpl().pause(downloadId);
        super.onDestroy();
        if (null != unbinder) unbinder.unbind();
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    /**
     * Runs 7z x on the archive with target as the output directory; -aoa overwrites existing files
     * without prompting, and both paths are wrapped in single quotes so spaces do not split them.
     * The command runs on an io thread and its exit code is delivered on the main thread. The "1"
     * emitted by just() only triggers the chain and is otherwise ignored.
     */
    private void extract7z(String src, String target, final long bookId) {
        subscription = Observable.just("1")
            .flatMap(o -> Observable.just(
                ZipUtils.executeCommand("7z x \'" + src + "\' \'-o" + target + "\'" + " -aoa ")))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Integer>() {
                @Override public void onCompleted() {

                }

                // An exception thrown by the command shows the same message as a failing exit
                // code.
                @Override public void onError(Throwable e) {
                    e.printStackTrace();
                    updateError("解压失败，点击重试");
                }

                @Override public void onNext(Integer integer) {
                    // Only 0 goes on to the save; 1, 2, 7 and 8 show the extraction-failure
                    // message, and any other code leaves the status text as it was.
                    switch (integer) {
                        case 0:
                            // saveDataToDB is RxJava 2; it runs on the io thread below and hands its result to the RxJava 1 chain.
                            Observable.fromCallable(() -> Repository.getRepository().saveDataToDB(bookId).blockingLast())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new YoucanSubscriber<Boolean>() {
                                    @Override
                                    public void onServerError(int erroCode, String errorMsg) {
                                        updateError("保存失败，点击重试");
                                    }

                                    @Override public void onNetError(String errorMsg) {
                                        updateError("保存失败，点击重试");
                                    }

                                    @Override public void onCompleted() {
                                        // If onNext received false, updateError has already set
                                        // 105, so this returns without finishing: saveDataToDB
                                        // yields false, the status becomes 105, onCompleted
                                        // returns, and the user can click to retry.
                                        if (destroyed || downloadStatus == 105) return;
                                        downloadStatus = 106;
                                        tv_download_status.setText("已完成");
                                        tv_download_status.setTextColor(
                                            getResources().getColor(R.color.orange_text));
                                        isDownload = true;
                                        // Result code 110 is handed back to the caller before the
                                        // activity closes.
                                        setResult(110);
                                        BookDownloadActivity.this.finish();
                                    }

                                    @Override public void onNext(Boolean success) {
                                        if (!success) {
                                            updateError("保存失败，点击重试");
                                        }
                                    }
                                });
                            break;
                        case 1:
                            updateError("解压失败，点击重试");
                            break;
                        case 2:
                            updateError("解压失败，点击重试");
                            break;
                        case 7:
                            updateError("解压失败，点击重试");
                            break;
                        case 8:
                            updateError("解压失败，点击重试");
                            break;
                    }
                }
            });
    }
}
