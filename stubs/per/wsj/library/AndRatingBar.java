// Stand-in for AndRatingBar (not served): the platform RatingBar, reporting each change to a
// RatingChangeCallback.
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import ratingui.RatingChangeCallback;

public class AndRatingBar extends RatingBar {

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(RatingChangeCallback callback) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> callback.updateRatingView(rating));
    }
}
