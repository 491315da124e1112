package app.display;

import com.cyvania.changerdpires.MainActivity;

/**
 * Deferred steps of an activity, picked by kind. 8: the default back press of MainActivity.
 */
public final class BackPressAction implements Runnable {

    public final Object activity;
    public final int kind;

    public BackPressAction(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity.invokeSuperOnBackPressed((MainActivity) this.activity);
    }
}
