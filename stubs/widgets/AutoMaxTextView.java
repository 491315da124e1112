// Stand-in for a view kit's auto-sized text view (not served here).
package widgets;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoMaxTextView extends AppCompatTextView {
    public AutoMaxTextView(Context context) {
        super(context);
    }
}
