/*
 * First-in-first-out holder for dialogs: poll returns the oldest offered dialog, or null when the
 * queue is empty.
 */
package com.elderix.project.utils;

import android.app.Dialog;

import java.util.LinkedList;
import java.util.Queue;

public class MyQueue {

    private Queue<Dialog> mDialogQueue;

    public MyQueue() {
        mDialogQueue = new LinkedList<>();
    }

    public void offer(Dialog dialog) {
        mDialogQueue.offer(dialog);
    }

    public Dialog poll() {
        return mDialogQueue.poll();
    }

}
