/*
 * Forwards a received socket event to EventBus subscribers as soon as the job is added to the
 * queue. The job is persisted, tagged and delayed by 2500 ms, but its run step is empty, so all of
 * its work happens in onAdded.
 */
package com.elderix.tutuyue.utils.messagejob;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新所有消息
 */
public class AllMessageJob extends Job {


    SocketEvent socketEvent;

    public AllMessageJob(SocketEvent event) {
        super(new Params(Priority.MID)
                .persist()
                .delayInMs(2500)
                .addTags("all_push")
        );
        socketEvent = event;
    }


    @Override
    public void onAdded() {
        try {
            EventBus.getDefault().post(socketEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable from the run step cancels the job instead of running it again.
        return RetryConstraint.CANCEL;
    }
}
