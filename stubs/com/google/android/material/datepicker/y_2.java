// Stand-in for Material's obfuscated date picker dialog (renamed, not in the served artifact):
// the header toggle switches between calendar (0) and text input (1).
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.CompoundButton;

public class y_2 {
    /** The confirm button. */
    public View C;
    /** The header toggle. */
    public CompoundButton A;
    /** The input mode. */
    public int p;
    public Selector selector = new Selector();
    public int pickerStarts;

    public Selector a() {
        return selector;
    }

    /** Describes the toggle for its current state. */
    public void e(CompoundButton toggle) {
        toggle.setContentDescription(toggle.isChecked() ? "Switch to calendar input mode" : "Switch to text input mode");
    }

    /** Shows the picker of the current input mode. */
    public void d() {
        pickerStarts++;
    }

    public static class Selector {
        public boolean complete;

        public boolean u() {
            return complete;
        }
    }
}
