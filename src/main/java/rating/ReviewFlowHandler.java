/*
 * Fills two roles using the same six Object-typed fields. Built with views, updateRatingView hides
 * a placeholder, shows a result view and sets an image, a title and a message from the rounded
 * rating. Built with the review manager, dialog, callback and URLs, it receives the review-info
 * task. On success it launches the review flow through a FlowCallback. On failure it opens the
 * store URL (or the fallback URL), dismisses the dialog and runs the callback. Each instance can
 * only use the method that matches its constructor, because the fields are cast to that
 * constructor's types.
 */
package rating;

import app.display.BackPressAction;

import executor.UiExecutor;

import callbacks.FlowCallback;

import queue.ListenerQueue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import tasks.ListenerEntry;
import tasks.PendingTask;
import tasks.TaskRunners;

import com.cyvania.changerdpires.R;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewFlowHandler implements ratingui.RatingChangeCallback, tasks.CompletionListener {
    public final Activity activity;
    public final KeyEvent.Callback dialog;
    public final Object fallbackUrl;
    public final Object manager;
    public final Object onDone;
    public final Object url;

    /**
     * View form. manager holds the placeholder, url the result view, fallbackUrl the image, dialog
     * the title and onDone the message. Only updateRatingView fits this form.
     */
    public ReviewFlowHandler(TextView placeholderView, View resultView, ImageView imageView, Activity activity, TextView titleView, TextView messageView) {
        this.manager = placeholderView;
        this.url = resultView;
        this.fallbackUrl = imageView;
        this.activity = activity;
        this.dialog = titleView;
        this.onDone = messageView;
    }

    /**
     * Review form for onReviewFlowComplete. Calling updateRatingView on it would throw
     * ClassCastException at the first cast.
     */
    public ReviewFlowHandler(com.google.android.play.core.review.b manager, Activity activity, Dialog dialog, BackPressAction onDone, String url, String fallbackUrl) {
        this.manager = manager;
        this.activity = activity;
        this.dialog = dialog;
        this.onDone = onDone;
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }

    public void updateRatingView(float rating) {
        ((TextView) this.manager).setVisibility(View.GONE);
        ((View) this.url).setVisibility(View.VISIBLE);
        // Math.round rounds half up: 2.5 becomes 3 (the middle image), and 4.4 becomes 4.
        int round = Math.round(rating);
        if (round == 1 || round == 2) {
            ((ImageView) this.fallbackUrl).setImageDrawable(AppCompatResources.getDrawable(this.activity, R.drawable.rate_low));
            ((TextView) this.dialog).setText(R.string.rate_low_title);
            ((TextView) this.onDone).setText(R.string.rate_low_message);
        } else if (round == 3) {
            ((ImageView) this.fallbackUrl).setImageDrawable(AppCompatResources.getDrawable(this.activity, R.drawable.rate_middle));
            ((TextView) this.dialog).setText(R.string.rate_low_title);
            ((TextView) this.onDone).setText(R.string.rate_low_message);
        } else if (round != 4) {
            // A rounded value outside 1 to 5, such as 0, returns with the placeholder already
            // hidden and leaves the image and texts unchanged.
            if (round != 5) {
                return;
            }
            ((ImageView) this.fallbackUrl).setImageDrawable(AppCompatResources.getDrawable(this.activity, R.drawable.rate_top));
            ((TextView) this.dialog).setText(R.string.rate_high_title);
            ((TextView) this.onDone).setText(R.string.rate_high_message);
        } else {
            ((ImageView) this.fallbackUrl).setImageDrawable(AppCompatResources.getDrawable(this.activity, R.drawable.rate_good));
            ((TextView) this.dialog).setText(R.string.rate_high_title);
            ((TextView) this.onDone).setText(R.string.rate_high_message);
        }
    }

    @Override // tasks.CompletionListener
    public void onReviewFlowComplete(PendingTask task) {
        // Read before the branch but used only on the failure path.
        String str = (String) this.url;
        // A failed review-info request, including the already-failed task from the click listener,
        // falls through to the store page.
        if (task.isSuccessful()) {
            // Starts the review flow with the obtained ReviewInfo. The dialog and the done
            // callback are passed to FlowCallback, so this path dismisses nothing itself.
            PendingTask flow = ((com.google.android.play.core.review.b) this.manager).a(this.activity, (ReviewInfo) task.getResult());
            FlowCallback callback = new FlowCallback(4, this.activity, (Dialog) this.dialog, (BackPressAction) this.onDone);
            UiExecutor executor = TaskRunners.mainThread;
            ((ListenerQueue) flow.listeners).enqueue(new ListenerEntry(executor, callback));
            // Flushes after enqueueing so a flow task that has already completed still reaches the
            // callback.
            flow.flushListeners();
            return;
        }
        try {
            // If no app can view the main URL, the fallback URL is tried. An
            // ActivityNotFoundException from that second call is not caught here.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) this.fallbackUrl)));
        }
        ((Dialog) this.dialog).dismiss();
        // Same guard as elsewhere: skip the callback when it is null or the activity is going
        // away.
        Runnable runnable = (Runnable) this.onDone;
        if (runnable == null || this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        runnable.run();
    }
}
