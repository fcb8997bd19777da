/*
 * Scheduled job entry that hands its parameters to UserPassSyncManager; returning true keeps the
 * job open until jobFinished is called, and returning false from onStopJob skips rescheduling.
 */
package com.jalvavik.youcan.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class UserPassSyncJobService extends JobService{

    @Override
    public boolean onStartJob(JobParameters params) {
        UserPassSyncManager.startSync(params,this);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
