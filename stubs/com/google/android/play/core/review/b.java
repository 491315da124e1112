// Stand-in for the Play Core review manager (renamed). a(activity, info) launches the review
// flow; without a Play Store there is no review screen, and the flow ends at once.
package com.google.android.play.core.review;

import android.app.Activity;

import tasks.PendingTask;

public final class b {
    public final e_2 a;

    public b(e_2 service) {
        this.a = service;
    }

    public PendingTask a(Activity activity, ReviewInfo info) {
        final PendingTask task = new PendingTask();
        task.setResult(null);
        return task;
    }
}
