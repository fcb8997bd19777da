/*
 * Shows one row for each textbook passed in through the intent and downloads the books' .7z
 * archives in one parallel queue. Each finished archive is extracted into the books folder, and
 * the book is then saved to the database. start builds the rows and tasks, and tags each task with
 * its row view and book id. The single listener from createLis updates that row on every download
 * event, and its completed callback hands the archive to extract7z. Completed and failed counters
 * are compared with totalDownloadCount to decide when the screen closes itself and when Back may
 * close it.
 */
package com.lantevio.refactor.ui.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hu.p7zip.ZipUtils;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.tools.RxFileTool;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.lantevio.refactor.data.model.bean.TextBook;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookMultiDownloadActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private BookMultiDownloadActivity mContext;
    /**
     * Hold the most recent extraction subscription and database-save subscription so onDestroy can
     * dispose them; each new extraction or save replaces the stored value.
     */
    private Disposable disposable, unzipCodeDisposable;
    @BindView(R.id.ll_download_container)
    LinearLayout ll_download_container;
    private ArrayList<TextBook> realBookInfoList;
    /**
     * Number of download tasks actually queued. start first sets it to the list size, then
     * overwrites it with the task count, so books without a resource path are not counted.
     */
    private int totalDownloadCount;
    private int downloadCompletedCount;
    /**
     * Rises on download errors and on failed extraction or save. Falls when the user taps a failed
     * row to retry, so the earlier failure is not counted a second time.
     */
    private int downloadFailedCount;
    /**
     * Set only by checkEndAll, once every queued book has been extracted and saved.
     */
    private boolean isEndAll;
    private FileDownloadListener downloadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_book_multi_download);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // The TextBook list must be present under this extra key, because its size is read
        // straight away.
        realBookInfoList = getIntent().getParcelableArrayListExtra("downloadRealBookInfoList");
        totalDownloadCount = realBookInfoList.size();
        start();
    }

    private void start() {
        downloadListener = createLis();
        List<BaseDownloadTask> tasks;
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListener);
        // Lists of fewer than seven books get 16dp side margins and are centred vertically in the
        // frame. Longer lists keep the container's layout params from the XML.
        if (realBookInfoList.size() < 7) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dimen = (int) mContext.getResources().getDimension(R.dimen.dp_16);
            params.setMargins(dimen, 0, dimen, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            ll_download_container.setLayoutParams(params);
        }
        tasks = new ArrayList<>();
        for (TextBook textBook : realBookInfoList) {
            // Only books with a non-empty resource path get a row and a task. The others are
            // skipped silently.
            if (!TextUtils.isEmpty(textBook.getResourceFileUrl())) {
                LinearLayout item_view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.main_item_book_download, null);
                item_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView tv_book_name = item_view.findViewById(R.id.tv_book_name);
                tv_book_name.setText(textBook.getTextbookName());
                ll_download_container.addView(item_view);
                String resourUrl = "https://book-resources.example/" + textBook.getResourceFileUrl();
                System.out.println("resourUrl:" + resourUrl);
                // Tag key 100 carries the row view and key 200 carries the textbook id; the
                // listener callbacks read both back from the task. The archive is saved as
                // <textbookId>.7z under the download folder.
                BaseDownloadTask task = FileDownloader.getImpl().create(com.jalvavik.youcan.loader.netloader.ServerSetting.url(resourUrl))
                        .setTag(100, item_view)
                        .setTag(200, textBook.getTextbookId())
                        .addHeader("Connection", "close")
                        .setPath(FileTool.getBaseSavePath("download") + File.separator + textBook.getTextbookId() + ".7z");
                tasks.add(task);
                //点击再次下载
                item_view.setOnClickListener(v -> {
                    // Retries only a task in the error state. reuse resets the finished task so it
                    // can be started again, and it keeps the same listener, tags and path.
                    if (task.getStatus() == FileDownloadStatus.error) {
                        downloadFailedCount--;
                        task.reuse();
                        task.start();
                    }
                });
            }
        }

        // For example, with five books of which one has an empty path, four tasks are queued and
        // the total becomes 4.
        totalDownloadCount = tasks.size();
        //设置重试次数
        queueSet.setAutoRetryTimes(2);
        // downloadTogether runs the tasks in parallel rather than one after another, and all of
        // them report to the same listener.
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }

    private FileDownloadListener createLis() {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Skips callbacks from any task whose listener is not the current one, so only
                // this screen's tasks change its rows.
                if (task.getListener() != downloadListener) {
                    return;
                }

                LinearLayout item_view = (LinearLayout) task.getTag(100);
                TextView tv_download_status = item_view.findViewById(R.id.tv_download_status);
                TextView tv_download_size = item_view.findViewById(R.id.tv_download_size);
                ProgressBar pb = item_view.findViewById(R.id.download_task_pb);
                tv_download_status.setText("等待中");
                // Percentage from bytes, e.g. 512 of 2048 bytes gives 0.25 × 100 = 25. A zero
                // total with zero bytes so far gives NaN, which the int cast turns into 0.
                int pro = (int) ((1.0 * soFarBytes / (1.0 * totalBytes)) * 100);
                pb.setMax(100);
                pb.setProgress(pro);
                tv_download_size.setText(pro + "%");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                if (task.getListener() != downloadListener) {
                    return;
                }


                // Same row lookup and progress maths as pending; only the status text differs.
                LinearLayout item_view = (LinearLayout) task.getTag(100);
                TextView tv_download_status = item_view.findViewById(R.id.tv_download_status);
                TextView tv_download_size = item_view.findViewById(R.id.tv_download_size);
                ProgressBar pb = item_view.findViewById(R.id.download_task_pb);
                tv_download_status.setText("连接成功");
                int pro = (int) ((1.0 * soFarBytes / (1.0 * totalBytes)) * 100);
                pb.setMax(100);
                pb.setProgress(pro);
                tv_download_size.setText(pro + "%");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != downloadListener) {
                    return;
                }

                LinearLayout item_view = (LinearLayout) task.getTag(100);
                TextView tv_download_status = item_view.findViewById(R.id.tv_download_status);
                TextView tv_download_size = item_view.findViewById(R.id.tv_download_size);
                ProgressBar pb = item_view.findViewById(R.id.download_task_pb);

                tv_download_status.setText("下载中");

                int pro = (int) ((1.0 * soFarBytes / (1.0 * totalBytes)) * 100);
                pb.setMax(100);
                pb.setProgress(pro);
                tv_download_size.setText(pro + "%");
            }

            // No row update is made here. The row changes only when completed runs.
            @Override
            protected void blockComplete(BaseDownloadTask task) {
                if (task.getListener() != downloadListener) {
                    //noinspection UnnecessaryReturnStatement
                    return;
                }

            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
                if (task.getListener() != downloadListener) {
                    return;
                }

                // Only the status text changes while retrying. The progress bar keeps its last
                // value.
                LinearLayout item_view = (LinearLayout) task.getTag(100);
                TextView tv_download_status = item_view.findViewById(R.id.tv_download_status);

                tv_download_status.setText("重试中");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (task.getListener() != downloadListener) {
                    return;
                }
                // The bar is forced to 100 and the size label is hidden, because extraction
                // follows and reports its own state in the status text.
                LinearLayout item_view = (LinearLayout) task.getTag(100);
                TextView tv_download_status = item_view.findViewById(R.id.tv_download_status);
                tv_download_status.setText("解压中");

                TextView tv_download_size = item_view.findViewById(R.id.tv_download_size);
                ProgressBar pb = item_view.findViewById(R.id.download_task_pb);
                pb.setMax(100);
                pb.setProgress(100);
                tv_download_size.setVisibility(View.GONE);

                Long textbookId = (Long) task.getTag(200);
                // Target folder books/<textbookId>. extract7z clears parts of this folder before
                // unpacking into it.
                String savePath = FileTool.getBaseSavePath("books") + File.separator + textbookId;
                extract7z(task.getPath(), savePath, textbookId, tv_download_status);

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != downloadListener) {
                    return;
                }
                LinearLayout item_view = (LinearLayout) task.getTag(100);
                TextView tv_download_status = item_view.findViewById(R.id.tv_download_status);
                tv_download_status.setText("已暂停");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (task.getListener() != downloadListener) {
                    return;
                }
                LinearLayout item_view = (LinearLayout) task.getTag(100);
                TextView tv_download_status = item_view.findViewById(R.id.tv_download_status);
                // Counts a failure but does not close the screen, because checkEndAll compares
                // only the completed count. Once every task has ended one way or the other, Back
                // becomes the way out.
                tv_download_status.setText("下载错误");
                downloadFailedCount++;
                checkEndAll();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (task.getListener() != downloadListener) {
                    return;
                }
                // Lets a warning also trigger the completion check.
                checkEndAll();
            }
        };
    }

    private void extract7z(final String sourcePath, final String outPath, final long bookId, final TextView tv_download_status) {
        // Cleanup and extraction run on the io scheduler. Only the result code is delivered on the
        // main thread, where the row text is updated.
        Observable.just("1")
                .map(x -> {
                    //删除资源文件
                    RxFileTool.delAllFile(outPath + "/resourceFile");
                    // Clears the resourceFile folder and the bookId subfolder left by any earlier
                    // extraction. The boolean result is ignored by the next step.
                    return RxFileTool.delAllFile(outPath + File.separator + bookId);
                })
                .flatMap((Function<Boolean, ObservableSource<Integer>>) aBoolean -> {
                    //解压文件
                    return Observable.just(ZipUtils.executeCommand("7z x '" + sourcePath + "' " + "'-o" + outPath + "' -aoa "));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer code) {
                        // Code 0 goes on to copy and save the book. Codes 1, 2 and 7 are shown as
                        // extraction failures, and 8 is shown as out of memory. Any other code
                        // changes neither the row nor the counters.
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
                                            // Records a false result from onNext so that
                                            // onComplete counts a failure instead of a success.
                                            private boolean saveFailed;

                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                unzipCodeDisposable = d;
                                            }

                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                if (!aBoolean) {
                                                    saveFailed = true;
                                                    tv_download_status.setText("保存失败");
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Log.i("noodles------", "onServerError-->msg-->" + e.getMessage());
                                                tv_download_status.setText("保存失败");
                                                // A save error is counted as a failure. onComplete
                                                // does not run after onError, so there is no success
                                                // count and no completion check.
                                                downloadFailedCount++;
                                            }

                                            @Override
                                            public void onComplete() {
                                                // Only a save with no false result raises the
                                                // completed count and runs the completion check.
                                                if (saveFailed) {
                                                    downloadFailedCount++;
                                                    return;
                                                }
                                                tv_download_status.setText("已完成");
                                                System.out.println("解压完成");
                                                downloadCompletedCount++;
                                                checkEndAll();
                                            }
                                        });
                                break;
                            case 1:
                            case 2:
                            case 7:
                                tv_download_status.setText("解压失败");
                                downloadFailedCount++;
                                break;
                            case 8:
                                tv_download_status.setText("内存不足");
                                downloadFailedCount++;
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // An exception during cleanup or extraction is counted as a failure. The
                        // row text is left at its extracting state.
                        downloadFailedCount++;
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void checkEndAll() {
        // Closes the screen only when every queued task has been extracted and saved. For example,
        // with total 4, it closes when the fourth success arrives; with three successes and one
        // failure it stays open.
        isEndAll = downloadCompletedCount >= totalDownloadCount;
        if (isEndAll) {
            StaticMethod.showSuccessToast("全部下载完成");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until every task has ended, whether by success or failure; after that
        // it closes the screen. For example, with total 4, three successes plus one failure lets
        // Back through.
        if (isEndAll || downloadCompletedCount + downloadFailedCount >= totalDownloadCount) {
            //全部结束后才允许退出
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Disposes the stored subscriptions so their callbacks stop once the activity is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (unzipCodeDisposable != null && !unzipCodeDisposable.isDisposed()) {
            unzipCodeDisposable.dispose();
        }
    }
}
