/*
 * Hands each scheduled job to PronounceSyncManager; returning true keeps the job open until the
 * manager calls jobFinished, and false declines rescheduling when stopped.
 */
package com.jalvavik.youcan.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class PronounceSyncJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        PronounceSyncManager.startSync(params, this);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
