// Stand-in for a view kit's overflow menu controller (not served here).
package menu;

public class PopupMenuController {
    public Object menuData;
}
