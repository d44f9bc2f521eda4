/*
 * Base class for popup menus. It provides a static helper that finds a list's width from its
 * widest item, and another that checks a menu for visible icons. It also sends list item clicks to
 * the menu's performItemAction. Its MenuPresenter methods give fixed answers: no expand or
 * collapse, id 0, and an empty init. Anchor, gravity, offsets, title and icon settings are left to
 * subclasses.
 */
package app.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements ShowablePopup, MenuPresenter, AdapterView.OnItemClickListener {
    /**
     * Set by MenuPopupHelper.showAt to a square around the requested offset point.
     */
    public Rect epicenterBounds;

    /**
     * Measures each adapter item with an unspecified measure spec and returns the widest, capped
     * at i. It stops as soon as one item reaches i. An empty adapter gives 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int i) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        int i2 = 0;
        int i3 = 0;
        View view = null;
        FrameLayout frameLayout = null;
        for (int i4 = 0; i4 < count; i4++) {
            int itemViewType = listAdapter.getItemViewType(i4);
            // A view is reused only while consecutive items share the same view type. A change of
            // type passes null, so getView inflates a fresh view.
            if (itemViewType != i3) {
                view = null;
                i3 = itemViewType;
            }
            if (frameLayout == null) {
                // A single FrameLayout is made, only when there is at least one item, and passed
                // to getView as the parent for every item.
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(i4, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= i) {
                return i;
            }
            if (measuredWidth > i2) {
                i2 = measuredWidth;
            }
        }
        return i2;
    }

    /**
     * Returns true at the first item that is both visible and has a non-null icon. It returns
     * false for a menu with no items.
     */
    public static boolean hasVisibleIcons(MenuBuilder menuBuilder) {
        int size = menuBuilder.items.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menuBuilder.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    @Override // MenuPresenter
    public final boolean collapseItem(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override // MenuPresenter
    public final boolean expandItem(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override // MenuPresenter
    public final int getId() {
        return 0;
    }

    @Override // MenuPresenter
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // When headers are added, the list wraps its MenuAdapter in a HeaderViewListAdapter, so
        // the wrapper is removed to reach the menu. The item itself is taken from the outer
        // adapter, because position i counts the header rows.
        MenuAdapter menuAdapter = listAdapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (MenuAdapter) listAdapter;
        // StandardMenuPopup passes flag 0 to performItemAction, and every other subclass passes 4.
        menuAdapter.menuBuilder.performItemAction((MenuItem) listAdapter.getItem(i), this, (this instanceof StandardMenuPopup) ? 0 : 4);
    }

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setGravity(int i);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(MenuBuilder menuBuilder);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean z);

    public abstract void setVerticalOffset(int i);
}
