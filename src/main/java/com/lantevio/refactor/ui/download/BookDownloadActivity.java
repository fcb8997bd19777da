/*
 * Runs one book through three stages, each started by the previous one's callback. The
 * FileDownloader task from createDownloadTask comes first, then the unpack in extract7z once the
 * download completes, then Repository.saveDataToDB once unpacking succeeds. Every stage writes
 * downloadStatus and the status text. onClick reads downloadStatus to pause a running download or
 * to start a new task after a pause or failure, and isDownload decides whether back may leave. On
 * full success the activity sets result 110 and finishes itself.
 */
package com.lantevio.refactor.ui.download;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hu.p7zip.ZipUtils;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.tools.RxFileTool;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lantevio.refactor.data.model.bean.TextBook;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 单本教材下载: downloads the book given as extra "bookInfo" (TextBook) into download/<id>.7z,
 * unpacks it into books/<id> and stores its words in the database; tap to pause or retry.
 */
public class BookDownloadActivity extends AppCompatActivity {

    private TextView tv_book_name;
    private TextView tv_download_status;
    private TextView tv_download_size;
    private ProgressBar download_task_pb;

    private TextBook bookInfo;
    private String resourUrl;

    /**
     * Becomes true after any failure or after full success; until then onBackPressed ignores back,
     * so the screen stays up while downloading, unpacking or saving.
     */
    private boolean isDownload = false;
    //100:等待中 102:下载中 103:已暂停 105:出错 106:已完成 107:解压中
    private int downloadStatus = 0;
    /**
     * The id returned by start(); onClick pauses by it and replaces it whenever a new task is
     * started.
     */
    private int downloadId = 0;
    /**
     * Kept so that onDestroy can stop the unpack pipeline and the database save if the activity
     * goes away partway through.
     */
    private Disposable disposable, saveDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_book_download);
        tv_book_name = findViewById(R.id.tv_book_name);
        tv_download_status = findViewById(R.id.tv_download_status);
        tv_download_size = findViewById(R.id.tv_download_size);
        download_task_pb = findViewById(R.id.download_task_pb);
        findViewById(R.id.ll_download_container).setOnClickListener(v -> onClick());

        bookInfo = getIntent().getParcelableExtra("bookInfo");
        // Without the extra no task starts and downloadStatus stays 0, which onClick ignores.
        if (bookInfo != null) {
            tv_book_name.setText(bookInfo.getTextbookName());
            resourUrl = "https://book-resources.example/" + bookInfo.getResourceFileUrl();
            downloadId = createDownloadTask(resourUrl, bookInfo.getTextbookId()).start();
        }
    }

    private BaseDownloadTask createDownloadTask(String bookUrl, final long bookId) {
        // The archive is named after the book id, so a retry for the same book writes to the same
        // file; setPath with false treats the path as a file, not a directory.
        String fileSavePath = FileTool.getBaseSavePath("download") + File.separator + bookId + ".7z";
        return FileDownloader.getImpl().create(com.jalvavik.youcan.loader.netloader.ServerSetting.url(bookUrl))
                .addHeader("Connection", "close")
                .setPath(fileSavePath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Each callback updates the label and also sets downloadStatus, because
                        // onClick chooses between pausing and restarting from that value alone.
                        downloadStatus = 100;
                        tv_download_status.setText("等待中");
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        downloadStatus = 102;
                        tv_download_status.setText("连接成功");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        downloadStatus = 102;
                        tv_download_status.setText("下载中");
                        // A total of zero or less means the length is unknown, so the bar turns
                        // indeterminate and the percent label is left as it was.
                        if (totalBytes <= 0) {
                            download_task_pb.setIndeterminate(true);
                        } else {
                            // Computed in double so that neither int division nor soFarBytes * 100
                            // overflowing can spoil it; 3,500,000 of 10,000,000 bytes gives 0.35 *
                            // 100 = 35, shown as 35%.
                            int pro = (int) ((1.0 * soFarBytes / (1.0 * totalBytes)) * 100);
                            download_task_pb.setMax(100);
                            download_task_pb.setProgress(pro);
                            tv_download_size.setVisibility(View.VISIBLE);
                            tv_download_size.setText(pro + "%");
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        downloadStatus = 103;
                        tv_download_status.setText("已暂停");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        updateError("下载错误，点击重试");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // 107 falls through to onClick's default case, so taps are ignored while
                        // the archive unpacks and saves.
                        downloadStatus = 107;
                        tv_download_status.setText("解压中");
                        download_task_pb.setMax(100);
                        download_task_pb.setProgress(100);
                        tv_download_size.setVisibility(View.GONE);
                        String savePath = FileTool.getBaseSavePath("books") + File.separator + bookId;
                        extract7z(task.getPath(), savePath, bookId);
                    }
                });
    }

    /**
     * Every failure, whether in download, unpack or save, ends here with status 105, so the next
     * tap always starts a fresh download task, and back is unlocked.
     */
    private void updateError(String message) {
        downloadStatus = 105;
        tv_download_status.setText(message);
        isDownload = true;
    }

    private void onClick() {
        switch (downloadStatus) {
            case 102:// 下载中
                FileDownloader.getImpl().pause(downloadId);
                break;
            case 103:// 暂停
            case 105:// 出错
                // A new task object is built each time rather than restarting the old one, and its
                // id replaces downloadId so that a later pause reaches this task.
                downloadId = createDownloadTask(resourUrl, bookInfo.getTextbookId()).start();
                break;
            default:
                break;
        }
    }

    /**
     * 7z x extracts with full paths into the -o directory, and -aoa overwrites existing files
     * without asking; the paths sit in single quotes so spaces in them survive, and executeCommand
     * returns the exit code. subscribeOn runs the clearing and the 7z run on io, and observeOn
     * brings onNext back to the main thread, where the views are touched.
     */
    private void extract7z(final String sourcePath, final String outPath, final long bookId) {
        // The value given to just only starts the chain, so the clearing below runs on the io
        // scheduler instead of the main thread.
        Observable.just("1")
                .map(x -> {
                    // Removes what earlier unpacks left in resourceFile and in the book-id folder
                    // under outPath before 7z writes again; the Boolean returned is passed on but
                    // not used.
                    RxFileTool.delAllFile(outPath + "/resourceFile");
                    return RxFileTool.delAllFile(outPath + File.separator + bookId);
                })
                .flatMap(aBoolean -> Observable.just(ZipUtils.executeCommand("7z x '" + sourcePath + "' " + "'-o" + outPath + "' -aoa ")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer code) {
                        // 0 means the unpack worked, 8 gets its own message, and every other code
                        // is an unpack failure the user can retry.
                        switch (code) {
                            case 0:
                                //拷贝解压出的资源目录
                                RxFileTool.copyDir(outPath + "/resourceFile", outPath);
                                //存入数据库
                                Repository.getRepository()
                                        .saveDataToDB(bookId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<Boolean>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                saveDisposable = d;
                                            }

                                            @Override
                                            public void onNext(Boolean success) {
                                                // A false result only marks the error here; Rx still
                                                // calls onComplete afterwards, which is why
                                                // onComplete checks for 105.
                                                if (!success) {
                                                    updateError("保存失败，点击重试");
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                updateError("保存失败，点击重试");
                                            }

                                            @Override
                                            public void onComplete() {
                                                // Without this check, a save that returned false
                                                // would still be reported as done and would close
                                                // the screen with result 110.
                                                if (downloadStatus == 105) {
                                                    return;
                                                }
                                                downloadStatus = 106;
                                                tv_download_status.setText("已完成");
                                                isDownload = true;
                                                // Result code 110 is what the starting activity gets
                                                // back once the book has been downloaded, unpacked
                                                // and saved.
                                                setResult(110);
                                                finish();
                                            }
                                        });
                                break;
                            case 8:
                                updateError("内存不足");
                                break;
                            default:
                                updateError("解压失败，点击重试");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors thrown while clearing or running 7z land here and look the same
                        // to the user as a non-zero exit code.
                        updateError("解压失败，点击重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does nothing at all while isDownload is
        // false.
        if (isDownload) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops the pending callbacks, so onNext or onComplete can no longer touch views
        // or call finish after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
    }
}
