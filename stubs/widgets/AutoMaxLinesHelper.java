// Stand-in for a view kit's max-lines helper (not served here): its text view and the pre-draw
// listener it has registered.
package widgets;

public class AutoMaxLinesHelper {
    public boolean enabled = true;
    public Object textView;
    public Object preDrawListener;

    public AutoMaxLinesHelper(AutoMaxTextView textView) {
        this.textView = textView;
    }
}
