// Stand-in for a view kit's select field (not served here): a text view with a list popup.
package widgets;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

public class SelectView extends AppCompatTextView {
    public final ListPopupWindow popup;

    public SelectView(Context context) {
        super(context);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
    }
}
