// Stand-in for Material's obfuscated dropdown end icon delegate (renamed, not in the served
// artifact): u() opens or closes the dropdown; m marks a touch that just opened it, o its time.
package com.google.android.material.textfield;

public class i_2 {
    public boolean m;
    public long o;
    public boolean showing;

    public void u() {
        // A touch right after the one that opened the dropdown does not close it again.
        if (!m) {
            showing = !showing;
        }
    }
}
