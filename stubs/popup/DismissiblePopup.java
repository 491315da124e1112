// Stand-in for a view kit's popup (not served here): a platform PopupWindow.
package popup;

import android.view.View;
import android.widget.PopupWindow;

public class DismissiblePopup extends PopupWindow {
    public DismissiblePopup(View content) {
        super(content);
    }
}
