// Stand-in for the Play Core review logger (renamed).
package logging;

import android.util.Log;

import java.util.Locale;

/**
 * Logs formatted info and errors under its tag.
 */
public final class ReviewLogger {
    private final String tag;

    public ReviewLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object[] args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
