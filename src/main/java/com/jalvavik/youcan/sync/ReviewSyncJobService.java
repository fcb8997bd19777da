/*
 * Hands each scheduled job to ReviewSyncManager; returning true keeps the job open until
 * jobFinished is called, and false declines rescheduling when stopped.
 */
package com.jalvavik.youcan.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class ReviewSyncJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        ReviewSyncManager.startSync(params, this);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
