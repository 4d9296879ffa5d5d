/*
 * Callers get the item's title text, not its position or id.
 */
package igniter.interfaces;

/**
 * Receives the title of the picked drop-down menu item.
 */
public interface MenuItemListener {
    void onMenuItemSelected(String item);
}
