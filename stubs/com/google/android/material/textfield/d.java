// Stand-in for Material's obfuscated clear-text end icon delegate (renamed, not in the served
// artifact): i is its EditText, q() shows the icon only while there is text.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

public class d {
    public EditText i;
    public ImageButton icon;

    public void q() {
        if (icon != null) {
            icon.setVisibility(i != null && i.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
