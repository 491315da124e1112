// Stand-in for the Play Core review error table (renamed): each code's name and its anchor on the
// ReviewErrorCode reference page.
package errors;

import java.util.HashMap;

public final class ReviewErrorMessages {
    public static final HashMap messages = new HashMap();
    public static final HashMap anchors = new HashMap();

    static {
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        anchors.put(-1, "PLAY_STORE_NOT_FOUND");
        messages.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        anchors.put(-100, "INTERNAL_ERROR");
    }
}
