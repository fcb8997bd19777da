/*
 * Shows a screen that downloads a list of books as 7z archives in parallel, unpacks each one, then
 * saves it through the repository, with one progress row per book. onCreate reads the book list
 * from the intent and calls start, which inflates the rows and queues one download task per book.
 * The listener from createLis drives each row's status and hands finished archives to extract7z.
 * That method then runs the save step. The shared completed and failed counters decide when the
 * screen closes by itself and when the back button may close it.
 */
package com.jalvavik.youcan.main.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalvavik.youcan.data.bean.review.RealBookInfo;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One instance owns the whole batch, and the counters below are only changed from main-thread
 * callbacks.
 */
public class BookMultiDownloadActivity extends AppCompatActivity {

    @BindView(R.id.ll_download_container)
    LinearLayout ll_download_container;

    private Unbinder unbinder;
    /**
     * Holds the activity itself so the inflation and resource calls in start can be written
     * against a context field.
     */
    private BookMultiDownloadActivity mContext;
    /**
     * Only the most recent extraction is kept here, because each extract7z call overwrites it, so
     * onDestroy can cancel just that one.
     */
    private Subscription subscription;

    private ArrayList<RealBookInfo> realBookInfoList;

    /**
     * The completed count only grows once a book has been downloaded, unpacked and saved. The
     * failed count grows on download, unpack or save failure, and drops when a failed row is
     * tapped to retry.
     */
    private int downloadCompletedCount;
    private int downloadFailedCount;
    private int totalDownloadCount;
    private boolean isEndAll;
    /**
     * Kept so every callback can compare a task's listener against it and ignore events from tasks
     * that were not created here.
     */
    private FileDownloadListener downloadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_book_multi_download);
        unbinder = ButterKnife.bind(this);
        mContext = this;

        realBookInfoList = getIntent().getParcelableArrayListExtra("downloadRealBookInfoList");
        // The total is fixed at the list size, so checkEndAll and onBackPressed compare running
        // counts against it.
        totalDownloadCount = realBookInfoList.size();
        start();
    }

    private void start() {
        downloadListener = createLis();
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListener);
        // With fewer than 7 books, the container is centred vertically with 16dp side margins.
        // Seven or more keep the layout's own parameters. The FrameLayout params assume the
        // container's parent is a FrameLayout.
        if (realBookInfoList.size() < 7) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int dp16 = (int) mContext.getResources().getDimension(R.dimen.dp_16);
            params.setMargins(dp16, 0, dp16, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            ll_download_container.setLayoutParams(params);
        }
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (RealBookInfo realBookInfo : realBookInfoList) {
            LinearLayout ll_book_download_item = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.main_item_book_download, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_book_download_item.setLayoutParams(layoutParams);
            TextView tv_book_name = ll_book_download_item.findViewById(R.id.tv_book_name);
            tv_book_name.setText(realBookInfo.getName());
            ll_download_container.addView(ll_book_download_item);

            // The archive URL is the resource URL with ".7z" appended and its host prefix
            // rewritten, before it goes through ServerSetting.url.
            String resourceUrl = realBookInfo.getResourceUrl() + ".7z";
            resourceUrl = resourceUrl.replace("http://legacy.example/files/", "https://cdn.example/files/");
            System.out.println("resourUrl:" + resourceUrl);
            // Tag 100 carries the row view so callbacks can find their widgets, and tag 200
            // carries the book id used for the unpack folder and the save. The archive is written
            // to the download folder as "<id>.7z".
            BaseDownloadTask task = FileDownloader.getImpl().create(com.jalvavik.youcan.loader.netloader.ServerSetting.url(resourceUrl))
                    .setTag(100, ll_book_download_item)
                    .setTag(200, realBookInfo.getId())
                    .setPath(FileTool.getBaseSavePath("download") + File.separator + realBookInfo.getId() + ".7z");
            tasks.add(task);
            ll_book_download_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a task in error status reacts to a tap. The failed count is lowered
                    // first because error() will count it again if the retry also fails. reuse
                    // resets the finished task so start can run it again.
                    if (task.getStatus() == FileDownloadStatus.error) { //错误
                        downloadFailedCount--;
                        task.reuse();
                        task.start();
                    }
                }
            });
        }
        // Each task in the queue is retried automatically up to two times before error is
        // reported.
        int times = 2;
        //队列自动重试
        queueSet.setAutoRetryTimes(times);
        // downloadTogether runs the tasks in parallel rather than one after another, and nothing
        // starts until queueSet.start.
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }

    private FileDownloadListener createLis() {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != downloadListener) return;
                LinearLayout ll_book_download_item = (LinearLayout) task.getTag(100);
                TextView tv_download_status = ll_book_download_item.findViewById(R.id.tv_download_status);
                TextView tv_download_size = ll_book_download_item.findViewById(R.id.tv_download_size);
                ProgressBar download_task_pb = ll_book_download_item.findViewById(R.id.download_task_pb);
                tv_download_status.setText("等待中");
                // Progress is a whole percentage: 512 of 2048 bytes gives 0.25 and shows 25%. With
                // 0 of 0 bytes the division gives NaN, which the int cast turns into 0.
                double percemt = (soFarBytes * 1.0) / (totalBytes * 1.0);
                int progress = (int) (percemt * 100);
                download_task_pb.setMax(100);
                download_task_pb.setProgress(progress);
                tv_download_size.setText(progress + "%");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                if (task.getListener() != downloadListener) return;
                LinearLayout ll_book_download_item = (LinearLayout) task.getTag(100);
                TextView tv_download_status = ll_book_download_item.findViewById(R.id.tv_download_status);
                TextView tv_download_size = ll_book_download_item.findViewById(R.id.tv_download_size);
                ProgressBar download_task_pb = ll_book_download_item.findViewById(R.id.download_task_pb);
                tv_download_status.setText("连接成功");
                double percemt = (soFarBytes * 1.0) / (totalBytes * 1.0);
                int progress = (int) (percemt * 100);
                download_task_pb.setMax(100);
                download_task_pb.setProgress(progress);
                tv_download_size.setText(progress + "%");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != downloadListener) return;
                LinearLayout ll_book_download_item = (LinearLayout) task.getTag(100);
                TextView tv_download_status = ll_book_download_item.findViewById(R.id.tv_download_status);
                TextView tv_download_size = ll_book_download_item.findViewById(R.id.tv_download_size);
                ProgressBar download_task_pb = ll_book_download_item.findViewById(R.id.download_task_pb);
                tv_download_status.setText("下载中");
                double percemt = (soFarBytes * 1.0) / (totalBytes * 1.0);
                int progress = (int) (percemt * 100);
                download_task_pb.setMax(100);
                download_task_pb.setProgress(progress);
                tv_download_size.setText(progress + "%");
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                // Nothing is done at this stage. The work on a finished file happens in completed.
                if (task.getListener() != downloadListener) return;
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                // Only the row's status text changes here, and the counters are left alone because
                // the task has not failed yet.
                super.retry(task, ex, retryingTimes, soFarBytes);
                if (task.getListener() != downloadListener) return;
                LinearLayout ll_book_download_item = (LinearLayout) task.getTag(100);
                TextView tv_download_status = ll_book_download_item.findViewById(R.id.tv_download_status);
                tv_download_status.setText("重试中");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // A finished download fills the bar to 100 and hides the percentage. It then
                // passes the archive path, the target folder "books/<id>" and the id to extract7z.
                // The cast to Long relies on the id having been stored as a Long in tag 200.
                if (task.getListener() != downloadListener) return;
                LinearLayout ll_book_download_item = (LinearLayout) task.getTag(100);
                TextView tv_download_status = ll_book_download_item.findViewById(R.id.tv_download_status);
                tv_download_status.setText("解压中");
                TextView tv_download_size = ll_book_download_item.findViewById(R.id.tv_download_size);
                ProgressBar download_task_pb = ll_book_download_item.findViewById(R.id.download_task_pb);
                download_task_pb.setMax(100);
                download_task_pb.setProgress(100);
                tv_download_size.setVisibility(View.GONE);
                extract7z(task.getPath(), FileTool.getBaseSavePath("books") + File.separator + task.getTag(200), (Long) task.getTag(200), tv_download_status);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != downloadListener) return;
                LinearLayout ll_book_download_item = (LinearLayout) task.getTag(100);
                TextView tv_download_status = ll_book_download_item.findViewById(R.id.tv_download_status);
                tv_download_status.setText("已暂停");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (task.getListener() != downloadListener) return;
                LinearLayout ll_book_download_item = (LinearLayout) task.getTag(100);
                TextView tv_download_status = ll_book_download_item.findViewById(R.id.tv_download_status);
                tv_download_status.setText("下载错误");
                // A failure is counted here and then checkEndAll is called. That call can only
                // close the screen when every book has completed, so a failed batch stays open
                // until the user presses back.
                downloadFailedCount++;
                checkEndAll();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (task.getListener() != downloadListener) return;
                // A warn callback adds to no counter and only re-checks whether the batch is
                // finished.
                checkEndAll();
            }
        };
    }

    /**
     * Runs 7z on an io thread and handles its exit code on the main thread. The "x" command
     * extracts with full paths into target, and "-aoa" overwrites existing files. Both paths are
     * single-quoted so paths with spaces stay one argument.
     */
    private void extract7z(String src, String target, long bookId, TextView tv_download_status) {
        // The "1" value is ignored. It only starts the chain, so executeCommand runs inside
        // flatMap on the io scheduler.
        subscription = Observable.just("1")
                .flatMap(o -> Observable.just(ZipUtils.executeCommand("7z x " + "\'" + src + "\'" + " \'-o" + target + "\'" + " -aoa ")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An exception from the command counts as an unpack failure, and
                        // checkEndAll is not called.
                        tv_download_status.setText("解压失败");
                        downloadFailedCount++;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // These follow 7-Zip's exit codes: 0 is success, 1 a warning, 2 a fatal
                        // error, 7 a command-line error and 8 out of memory. Any other code leaves
                        // both the row and the counters unchanged.
                        switch (integer) {
                            case 0:
                                // saveDataToDB is RxJava 2; it runs on the io thread below and hands its result to the RxJava 1 chain.
                                Observable.fromCallable(() -> Repository.getRepository().saveDataToDB(bookId).blockingLast())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new YoucanSubscriber<Boolean>() {
                                            // Starts true, so a save that completes without
                                            // emitting a value still counts as a success in
                                            // onCompleted.
                                            private boolean saved = true;

                                            @Override
                                            public void onServerError(int erroCode, String errorMsg) {
                                                // A failed save counts as a failure and does not
                                                // call checkEndAll. The same holds in onNetError.
                                                tv_download_status.setText("保存失败");
                                                downloadFailedCount++;
                                            }

                                            @Override
                                            public void onNetError(String errorMsg) {
                                                tv_download_status.setText("保存失败");
                                                downloadFailedCount++;
                                            }

                                            @Override
                                            public void onCompleted() {
                                                // A false result from saveDataToDB is counted as a
                                                // failure here, at completion, while onNext has
                                                // already changed the row's text.
                                                if (!saved) {
                                                    downloadFailedCount++;
                                                    return;
                                                }
                                                tv_download_status.setText("已完成");
                                                System.out.println("解压完成");
                                                // Only this path raises the completed count, so a
                                                // book counts as done only after its download,
                                                // unpack and save have all succeeded.
                                                downloadCompletedCount++;
                                                checkEndAll();
                                            }

                                            @Override
                                            public void onNext(Boolean success) {
                                                saved = success;
                                                if (!success) {
                                                    tv_download_status.setText("保存失败");
                                                }
                                            }
                                        });
                                break;
                            case 1:
                                tv_download_status.setText("解压失败");
                                downloadFailedCount++;
                                break;
                            case 2:
                                tv_download_status.setText("解压失败");
                                downloadFailedCount++;
                                break;
                            case 7:
                                tv_download_status.setText("解压失败");
                                downloadFailedCount++;
                                break;
                            case 8:
                                tv_download_status.setText("内存不足");
                                downloadFailedCount++;
                                break;
                        }
                    }
                });

    }

    private void checkEndAll() {
        // The screen closes by itself only when every book has completed. For example, with 3
        // books, 2 completed and 1 failed, it stays open.
        isEndAll = (downloadCompletedCount >= totalDownloadCount);
        if (isEndAll) {
            StaticMethod.showSuccessToast("全部下载完成");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while any book is still in progress. It closes the screen once completed
        // plus failed reaches the total, for example 2 completed plus 1 failed out of 3. Because
        // super is never called, back does nothing in every other case.
        if (isEndAll || downloadCompletedCount + downloadFailedCount >= totalDownloadCount) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view bindings, and unsubscribing stops only the latest
        // extraction's result delivery, not the downloads already queued.
        if (null != unbinder) unbinder.unbind();
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }
}
