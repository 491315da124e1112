// Stand-in for a view kit's overflow menu data (renamed, not served here).
package common;

import java.util.List;

public class ToStringHelper {
    public final Object hostView;
    public final List<?> items;
    public final Object menuHost;

    public ToStringHelper(Object hostView, List<?> items, Object menuHost) {
        this.hostView = hostView;
        this.items = items;
        this.menuHost = menuHost;
    }
}
