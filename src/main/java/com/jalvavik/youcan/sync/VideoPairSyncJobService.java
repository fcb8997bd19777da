/*
 * Scheduled job entry that hands its parameters to VideoPairSyncManager; returning true keeps the
 * job open until jobFinished, and onStopJob's false skips rescheduling.
 */
package com.jalvavik.youcan.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class VideoPairSyncJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        VideoPairSyncManager.startSync(params,this);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
