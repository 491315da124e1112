// Stand-in for a view kit's overflow item listener (not served here): hands a picked item to
// the menu host.
package widgetkit;

import android.view.MenuItem;

import common.ToStringHelper;
import host.ExpressionResolver;
import overflow.OverflowItem;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final ToStringHelper data;
    public final OverflowItem item;
    public final MenuHost host;
    public final int index;
    public final ExpressionResolver resolver;

    public MenuItemClickListener(ToStringHelper data, OverflowItem item, MenuHost host, int index, ExpressionResolver resolver) {
        this.data = data;
        this.item = item;
        this.host = host;
        this.index = index;
        this.resolver = resolver;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        host.onItemSelected(item, index);
        return true;
    }
}
