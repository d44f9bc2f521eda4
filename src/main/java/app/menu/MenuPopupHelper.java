/*
 * Builds and shows a menu popup for an anchor view. getPopup creates the popup on first use,
 * choosing StandardMenuPopup or CascadingMenuPopup by the smaller side of the screen. At that
 * point it copies in the menu, anchor, callback, icon and gravity settings. showAt sets the title
 * flag and offsets, then shows the popup. dismiss clears the cached popup, so settings changed
 * after it was built only take effect once the next popup is created.
 */
package app.menu;

import S.Y_2;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.WeakHashMap;

public class MenuPopupHelper {
    public boolean forceShowIcon;
    public final Context context;
    public int gravity = 8388611;
    /**
     * Passed to each popup this helper builds, so the popup can report its own dismissal back to
     * this helper.
     */
    public final PopupDismissListener internalDismissListener = new PopupDismissListener(this);
    public final MenuBuilder menu;
    public MenuPopupBase popup;
    public final int popupStyleAttr;
    public View anchorView;
    public final boolean showTitle;
    public PopupDismissListener dismissListener;
    public MenuPresenterCallback presenterCallback;

    public MenuPopupHelper(int i, Context context, View view, MenuBuilder menuBuilder, boolean z) {
        this.context = context;
        this.menu = menuBuilder;
        this.anchorView = view;
        this.showTitle = z;
        this.popupStyleAttr = i;
    }

    public final MenuPopupBase getPopup() {
        if (this.popup == null) {
            Context context = this.context;
            Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            // DisplayHelper fills the point with the default display's size. The smaller of its
            // two sides is compared with the dimension resource below.
            DisplayHelper.getRealSize(defaultDisplay, point);
            MenuPopupBase cascadingMenuPopup;
            // Screens whose smaller side reaches the dimension threshold use the standard popup
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(2131165966)) {
                cascadingMenuPopup = new StandardMenuPopup(context, this.anchorView, this.popupStyleAttr, this.showTitle);
            } else {
                cascadingMenuPopup = new CascadingMenuPopup(this.popupStyleAttr, context, this.anchorView, this.menu, this.showTitle);
            }
            cascadingMenuPopup.setMenu(this.menu);
            cascadingMenuPopup.setOnDismissListener(this.internalDismissListener);
            cascadingMenuPopup.setAnchorView(this.anchorView);
            cascadingMenuPopup.setCallback(this.presenterCallback);
            cascadingMenuPopup.setForceShowIcon(this.forceShowIcon);
            cascadingMenuPopup.setGravity(this.gravity);
            this.popup = cascadingMenuPopup;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        MenuPopupBase menuPopupBase = this.popup;
        return menuPopupBase != null && menuPopupBase.isShowing();
    }

    /**
     * Clearing the cached popup means the next getPopup call builds a new one from the helper's
     * current fields.
     */
    public void dismiss() {
        this.popup = null;
        PopupDismissListener popupDismissListener = this.dismissListener;
        if (popupDismissListener != null) {
            popupDismissListener.onDismiss();
        }
    }

    /**
     * The title flag is set on every call. Offsets and epicenter are set only when
     * useInitialHorizontalOffset is true; otherwise the popup shows with the offsets it already
     * has.
     */
    public final void showAt(int offsetX, int offsetY, boolean useInitialHorizontalOffset, boolean overrideShowTitle) {
        MenuPopupBase popup = getPopup();
        popup.setShowTitle(overrideShowTitle);
        if (useInitialHorizontalOffset) {
            WeakHashMap weakHashMap = Y_2.a;
            // When the gravity, resolved against the anchor's layout direction, has horizontal
            // bits equal to 5, the anchor's width is subtracted. For example, offset 100 with an
            // anchor 40 pixels wide becomes 60.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                offsetX -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(offsetX);
            popup.setVerticalOffset(offsetY);
            float f = this.context.getResources().getDisplayMetrics().density;
            // Half of 48 dp in pixels. At density 2.0 this is 48, so the epicenter becomes a
            // 96-pixel square centred on the offset point.
            int i = (int) ((f * 48.0f) / 2.0f);
            popup.epicenterBounds = new Rect(offsetX - i, offsetY - i, offsetX + i, offsetY + i);
        }
        popup.show();
    }
}
