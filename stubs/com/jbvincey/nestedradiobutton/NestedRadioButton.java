// Stand-in for NestedRadioButton (not served): a radio button that its NestedFrameRadioGroup
// finds at any depth.
package com.jbvincey.nestedradiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatRadioButton;

public class NestedRadioButton extends AppCompatRadioButton {

    public NestedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap checks this button through its group, which unchecks the others. */
    @Override
    public void toggle() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof NestedFrameRadioGroup)) {
            parent = parent.getParent();
        }
        if (parent == null) {
            super.toggle();
        } else if (!isChecked()) {
            ((NestedFrameRadioGroup) parent).b.a(getId());
        }
    }
}
