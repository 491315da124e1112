/*
 * Handles the submit click of a rating dialog. Ratings above 3 are saved to the "rate_us"
 * preferences and start an in-app review request. That request's task, or a task that has already
 * failed when no service binder exists, is handed to a ReviewFlowHandler that runs on the
 * main-thread executor. Ratings of 3 or less show a thank-you toast, dismiss the dialog and run
 * the done callback while the activity is alive.
 */
package rating;

import app.display.BackPressAction;

import logging.ReviewLogger;

import service.ServiceBinder;
import service.ServiceTask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import errors.ReviewErrorMessages;

import executor.UiExecutor;

import queue.ListenerQueue;

import tasks.ListenerEntry;
import tasks.PendingTask;
import tasks.TaskFailureException;
import tasks.TaskRunners;
import tasks.TaskSource;

import com.cyvania.changerdpires.R;
import com.google.android.play.core.review.e_2;

import java.util.HashMap;
import java.util.Locale;

import per.wsj.library.AndRatingBar;

public final class RatingClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final String fallbackUrl;
    public final Runnable onDone;
    public final AndRatingBar ratingBar;
    public final String url;

    public RatingClickListener(AndRatingBar ratingBar, Activity activity, Dialog dialog, BackPressAction onDone, String url, String fallbackUrl) {
        this.ratingBar = ratingBar;
        this.activity = activity;
        this.dialog = dialog;
        this.onDone = onDone;
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PendingTask task;
        // The test is strictly greater, so exactly 3.0 takes the thank-you path at the end, while
        // 3.5 starts a review request.
        if (this.ratingBar.getRating() > 3.0f) {
            float rating = this.ratingBar.getRating();
            Activity activity = this.activity;
            // apply() commits asynchronously. The raw rating is stored under "RATE_US", e.g. 4.5
            // rather than a rounded 5.
            SharedPreferences.Editor edit = activity.getSharedPreferences("rate_us", Context.MODE_PRIVATE).edit();
            edit.putFloat("RATE_US", rating);
            edit.apply();
            Context applicationContext = this.activity.getApplicationContext();
            // Falls back to the activity itself when getApplicationContext() returns null, so the
            // review setup always gets a context.
            if (applicationContext == null) {
                applicationContext = this.activity;
            }
            e_2 serviceSetup = new e_2(applicationContext);
            com.google.android.play.core.review.b manager = new com.google.android.play.core.review.b(serviceSetup);
            e_2 reviewService = manager.a;
            ReviewLogger logger = e_2.c_3;
            logger.info("requestInAppReview (%s)", new Object[]{reviewService.b});
            ServiceBinder binder = reviewService.a;
            // With no binder the request cannot reach the review service, so a task is built that
            // has already failed with error code -1 and the service is not called.
            if (binder == null) {
                logger.error("Play Store app is either not installed or not the official version");
                Locale locale = Locale.getDefault();
                Integer errorCode = -1;
                HashMap messages = ReviewErrorMessages.messages;
                Integer key = -1;
                String description;
                // When no message is registered for -1, the description is empty and the text
                // becomes "Review Error(-1): ".
                if (!messages.containsKey(key)) {
                    description = "";
                } else {
                    String name = (String) messages.get(key);
                    String anchor = (String) ReviewErrorMessages.anchors.get(key);
                    // This is only a starting capacity for the builder. String.valueOf turns a
                    // null name or anchor into "null" instead of throwing.
                    int capacity = String.valueOf(name).length() + 106 + String.valueOf(anchor).length();
                    description = new StringBuilder(capacity).append(name).append(
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#")
                            .append(anchor).append(")").toString();
                }
                // Example: a message M with anchor A gives "Review Error(-1): M", followed by the
                // reference link ending in A, in parentheses.
                String format = String.format(locale, "Review Error(%d): %s", errorCode, description);
                TaskFailureException failure = new TaskFailureException(format);
                task = new PendingTask();
                // Because the task is already failed, the handler's isSuccessful() check is false
                // and it opens the store URL.
                task.setException(failure);
            } else {
                TaskSource taskSource = new TaskSource();
                // Queues the request on the binder. taskSource is passed as both completion
                // targets, and its task is the one the handler listens to.
                binder.execute(new ServiceTask(reviewService, taskSource, taskSource, 3), taskSource);
                task = taskSource.task;
            }
            // The handler receives the manager, so on success it can launch the review flow with
            // the same service.
            ReviewFlowHandler handler = new ReviewFlowHandler(manager, this.activity, this.dialog, (BackPressAction) this.onDone, this.url, this.fallbackUrl);
            UiExecutor executor = TaskRunners.mainThread;
            ((ListenerQueue) task.listeners).enqueue(new ListenerEntry(executor, handler));
            // Called after the listener is queued, so a task that is already complete, such as the
            // failed one above, can still dispatch to it.
            task.flushListeners();
            return;
        }
        // Low ratings stop here: nothing is stored and no review is requested.
        Toast.makeText(this.activity, R.string.rate_thanks, Toast.LENGTH_SHORT).show();
        this.dialog.dismiss();
        Runnable runnable = this.onDone;
        // The callback is skipped when it is null or the activity is going away.
        if (runnable == null || this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        runnable.run();
    }
}
