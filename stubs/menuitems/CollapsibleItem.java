// Stand-in for AppCompat's menu item: collapseActionView() collapses it and clears it from its holder.
package menuitems;

import menu.ExpandedItemHolder;

public class CollapsibleItem {

    public final ExpandedItemHolder holder;
    public boolean collapsed;

    public CollapsibleItem(ExpandedItemHolder holder) {
        this.holder = holder;
    }

    public boolean collapseActionView() {
        collapsed = true;
        if (holder.expandedItem == this) {
            holder.expandedItem = null;
        }
        return true;
    }
}
