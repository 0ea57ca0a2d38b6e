// Stand-in for AppCompat's Toolbar: expandedMenuPresenter holds its expanded action view item.
package androidx.appcompat.widget;

import menu.ExpandedItemHolder;

public class Toolbar {

    public ExpandedItemHolder expandedMenuPresenter;
}
