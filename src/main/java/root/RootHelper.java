/*
 * Logs under the RootHelper tag and blocks, on the command's own monitor, until the shell marks a
 * command finished or gives up.
 */
package root;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import command.ShellCommand;
import shell.ShellSession;

/**
 * Root shell helpers.
 */
public final class RootHelper {

    public static void log(String message) {
        Log.d("RootHelper", message);
    }

    /**
     * Blocks until the command has finished. Throws when the shell ends first or the session's
     * timeout passes.
     */
    public static void waitForCommand(ShellSession session, ShellCommand command)
            throws IOException, InterruptedException, TimeoutException {
        // The deadline is fixed once, so all waits together stay within session.timeout ms.
        final long end = System.currentTimeMillis() + session.timeout;
        // finish is synchronized on the same command, so it cannot slip in between the finished
        // check and the wait.
        synchronized (command) {
            while (!command.finished) {
                if (session.isClosed()) {
                    throw new IOException("The root shell ended");
                }
                final long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException("No answer from the root shell");
                }
                // Waking at least every 100 ms lets the loop see a closed shell without a notify;
                // finish's notifyAll ends the wait at once. Example: 250 ms left waits 100 ms.
                command.wait(Math.min(left, 100));
            }
        }
    }
}
