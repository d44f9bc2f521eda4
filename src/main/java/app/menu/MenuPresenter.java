/*
 * Declares the presenter methods that popup menus implement for expanding and collapsing items,
 * flagging action items, saving and restoring state, and handling sub-menu selection and menu
 * closing.
 */
package app.menu;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuPresenter {

    boolean collapseItem(MenuItemImpl menuItemImpl);

    boolean expandItem(MenuItemImpl menuItemImpl);

    boolean flagActionItems();

    int getId();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    void onCloseMenu(MenuBuilder menuBuilder, boolean z);

    void onRestoreInstanceState(Parcelable parcelable);

    Parcelable onSaveInstanceState();

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    /**
     * The callback parameter uses the androidx MenuPresenter.Callback type, not a type from this
     * package.
     */
    void setCallback(androidx.appcompat.view.menu.MenuPresenter.Callback callback);

    void updateMenuView();
}
