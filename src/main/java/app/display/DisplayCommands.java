package app.display;

import android.content.Context;
import android.content.SharedPreferences;

import command.ShellCommand;
import root.RootHelper;
import shell.ShellSession;

/**
 * Display changes through the root shell, and the values saved for them.
 */
public final class DisplayCommands {

    /**
     * The one holder of the "app_data_prefs" preferences.
     */
    public static final AppOpenAdManager appData = new AppOpenAdManager();

    /**
     * Runs one command in the root shell and waits for it. A failure is logged and dropped.
     */
    public static void run(String command) {
        try {
            final ShellCommand shellCommand = new ShellCommand(new String[]{command}, null);
            final ShellSession session = ShellSession.open(0);
            session.add(shellCommand);
            RootHelper.waitForCommand(session, shellCommand);
        } catch (Exception e) {
            RootHelper.log("Command failed: " + command + " (" + e + ")");
        }
    }

    /**
     * The 0x0 (none) entry resets the size.
     */
    public static void applyResolution(ScreenSize size) {
        run("wm size " + (size.width == 0 && size.height == 0 ? "reset" : size.format()) + " \n");
    }

    /**
     * Saved as "WxH" under current_res; null removes it.
     */
    public static void saveResolution(Context context, ScreenSize size) {
        final SharedPreferences.Editor editor = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        if (size == null) {
            editor.remove("current_res");
        } else {
            editor.putString("current_res", size.format());
        }
        editor.apply();
    }

    public static void saveDpi(Context context, Integer dpi) {
        final SharedPreferences.Editor editor = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        if (dpi == null) {
            editor.remove("current_dpi");
        } else {
            editor.putInt("current_dpi", dpi);
        }
        editor.apply();
    }
}
