/*
 * Decides whether the user counts as subscribed and runs the two prompts tied to it. getStatus
 * checks the in-memory isSubscribed flag first, then the string stored under "subscribed" in
 * PreferenceStore's preferences, which must be set before the first call. showPrompt parks its
 * action in BillingConfig.onExit before starting BillingActivity. runAction either runs the
 * back-press step at once or puts it behind a rate dialog whose listeners run it later.
 */
package billing;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvania.changerdpires.R;
import com.sdk.billinglibrary.BillingActivity;
import app.display.BackPressAction;

import callbacks.Action;
import callbacks.BillingCallback;
import config.BillingConfig;
import per.wsj.library.AndRatingBar;
import prefs.PreferenceStore;
import rating.DialogCancelListener;
import rating.RatingClickListener;
import rating.ReviewFlowHandler;

/**
 * Subscription state, the paywall prompt and the rate dialog on exit.
 */
public final class BillingManager {

    public static Application application;
    public static boolean isSubscribed;
    public static BillingCallback callback;

    /**
     * 1 when subscribed, 2 when nothing is stored under "subscribed", 3 for "NOT_SUPPORTED".
     */
    public static int getStatus() {
        if (isSubscribed) {
            return 1;
        }
        final String subscribed = PreferenceStore.preferences.getString("subscribed", null);
        // An empty string counts the same as a missing one.
        if (subscribed == null || subscribed.isEmpty()) {
            return 2;
        }
        // Any other stored value, such as a purchase token, counts as subscribed: "abc" gives 1,
        // "NOT_SUPPORTED" gives 3.
        return "NOT_SUPPORTED".equals(subscribed) ? 3 : 1;
    }

    /**
     * Opens the paywall. The action runs when the paywall exits.
     */
    public static void showPrompt(Activity activity, Action action) {
        // Set before the activity starts, so the paywall finds it when it exits; a second call
        // replaces the earlier action.
        BillingConfig.onExit = action;
        activity.startActivity(new Intent(activity, BillingActivity.class));
    }

    /**
     * Asks for a rating before onDone, while the user has not rated yet.
     */
    public static void runAction(Activity activity, boolean askRating, BackPressAction onDone) {
        // Any stored RATE_US key, whatever its value, means the user has rated, so onDone runs at
        // once and no dialog appears.
        if (!askRating || activity.getSharedPreferences("rate_us", Context.MODE_PRIVATE).contains("RATE_US")) {
            onDone.run();
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_rate);
        final AndRatingBar ratingBar = dialog.findViewById(R.id.rate_bar);
        ratingBar.setOnRatingChangeListener(new ReviewFlowHandler(dialog.findViewById(R.id.rate_placeholder),
                dialog.findViewById(R.id.rate_result), dialog.findViewById(R.id.rate_image), activity,
                dialog.findViewById(R.id.rate_title), dialog.findViewById(R.id.rate_message)));
        // The package name builds both the store-app link and the web link given to the submit
        // listener.
        final String id = activity.getPackageName();
        dialog.findViewById(R.id.rate_submit).setOnClickListener(new RatingClickListener(ratingBar, activity, dialog,
                onDone, "market://details?id=" + id, "https://play.google.com/store/apps/details?id=" + id));
        // Cancelling the dialog still leads on to onDone, through DialogCancelListener.
        dialog.setOnCancelListener(new DialogCancelListener(onDone, activity));
        // A transparent window background means only the dialog_rate layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
