// Stand-in for a view kit's menu host (not served here): told which overflow item was picked.
package widgetkit;

import overflow.OverflowItem;

public interface MenuHost {
    void onItemSelected(OverflowItem item, int index);
}
