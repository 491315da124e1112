// Stand-in for Material's obfuscated password end icon delegate (renamed, not in the served
// artifact): f is its EditText, q() marks the icon checked while the password is shown.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

public class t {
    public EditText f;
    public CheckBox icon;

    public void q() {
        if (icon != null && f != null) {
            icon.setChecked(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
