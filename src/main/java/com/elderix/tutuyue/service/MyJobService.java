/*
 * Hands the job-queue library's JobScheduler service the application's JobManager, fetched from
 * the app instance on each request.
 */
package com.elderix.tutuyue.service;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.elderix.tutuyue.MyApp;

public class MyJobService extends FrameworkJobSchedulerService {

    @NonNull
    @Override
    protected JobManager getJobManager() {
        return MyApp.getInstances().getJobManager();
    }
}
