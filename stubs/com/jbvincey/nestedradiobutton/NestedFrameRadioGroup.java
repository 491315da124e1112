// Stand-in for NestedFrameRadioGroup (not served): a FrameLayout whose nested radio buttons are
// checked one at a time through b.a(id); the checked id goes to its CheckedIdListener.
package com.jbvincey.nestedradiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import radiogroup.CheckedIdListener;

public class NestedFrameRadioGroup extends FrameLayout {

    public final Checker b = new Checker();
    private CheckedIdListener listener;

    public NestedFrameRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(CheckedIdListener listener) {
        this.listener = listener;
    }

    public final class Checker {
        /** Checks the button with this id and unchecks every other one of the group. */
        public void a(int id) {
            check(NestedFrameRadioGroup.this, id);
            if (listener != null) {
                listener.onCheckedChanged(id);
            }
        }

        private void check(ViewGroup group, int id) {
            for (int i = 0; i < group.getChildCount(); i++) {
                final View child = group.getChildAt(i);
                if (child instanceof NestedRadioButton) {
                    ((NestedRadioButton) child).setChecked(child.getId() == id);
                } else if (child instanceof ViewGroup) {
                    check((ViewGroup) child, id);
                }
            }
        }
    }
}
