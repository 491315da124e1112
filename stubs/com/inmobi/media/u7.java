// Stand-in for an InMobi SDK internal (renamed) (not served here): the target of a shared click listener. The SDK's static
// handler a hands the click to the target, which keeps the view it was clicked from.
package com.inmobi.media;

import android.view.View;

public class u7 {
    public View clicked;

    public static void a(u7 target, View view) {
        target.clicked = view;
    }
}
