package ratingui;

/**
 * Told each new value of the rating bar.
 */
public interface RatingChangeCallback {
    void updateRatingView(float rating);
}
