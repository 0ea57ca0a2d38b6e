// Stand-in for AppCompat's toolbar menu presenter: the item whose action view is expanded.
package menu;

import menuitems.CollapsibleItem;

public class ExpandedItemHolder {

    public CollapsibleItem expandedItem;
}
