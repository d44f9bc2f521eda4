package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation), not the real library,
 * which is not served here. It is a working bottom bar: a horizontal LinearLayout with one tab
 * per item (icon above title, plus a notification badge). Clicking a tab or calling
 * setCurrentItem asks the OnTabSelectedListener first and selects the tab only if it agrees, as
 * the real bar does. It has no animations and no hide-on-scroll behaviour.
 */
public class AHBottomNavigation extends LinearLayout {
    private static final String TAG = "AHBottomNavigation";
    private static final int MAX_ITEMS = 5;

    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        /**
         * Returns whether the tab may become the selected one.
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final ArrayList<AHBottomNavigationItem> items = new ArrayList<>();
    /**
     * Badge text per tab position, kept apart from the items as in the real bar; "" shows none.
     */
    private final String[] notifications = new String[MAX_ITEMS];
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem = 0;
    private int accentColor = Color.parseColor("#3F51B5");
    private static final int INACTIVE_COLOR = Color.parseColor("#747474");
    private boolean forceTint = false;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Arrays.fill(notifications, "");
    }

    public void addItem(AHBottomNavigationItem item) {
        if (items.size() >= MAX_ITEMS) {
            Log.w(TAG, "The items list should not have more than " + MAX_ITEMS + " items");
        }
        items.add(item);
        createItems();
    }

    public void removeItemAtIndex(int index) {
        if (index < items.size()) {
            items.remove(index);
            createItems();
        }
    }

    public void removeAllItems() {
        items.clear();
        createItems();
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /**
     * With useCallback the listener is asked first: reselecting the current tab only tells it
     * so, and a false answer leaves the selection where it was.
     */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position >= items.size()) {
            Log.w(TAG, "The position is out of bounds of the items (" + items.size() + " elements)");
            return;
        }
        if (currentItem == position) {
            if (tabSelectedListener != null && useCallback) {
                tabSelectedListener.onTabSelected(position, true);
            }
            return;
        }
        if (tabSelectedListener != null && useCallback && !tabSelectedListener.onTabSelected(position, false)) {
            return;
        }
        currentItem = position;
        updateItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public void setNotification(String title, int itemPosition) {
        if (itemPosition < 0 || itemPosition > items.size() - 1) {
            throw new IndexOutOfBoundsException(String.format(Locale.US,
                    "The position (%s) is out of bounds of the items (%s elements)", itemPosition, items.size()));
        }
        notifications[itemPosition] = title == null ? "" : title;
        updateItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateItems();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        updateItems();
    }

    public void setDefaultBackgroundResource(int defaultBackgroundResource) {
        setBackgroundResource(defaultBackgroundResource);
    }

    public void setBehaviorTranslationEnabled(boolean behaviorTranslationEnabled) {
        // The stand-in bar never hides on scroll, and the app only ever turns that off.
    }

    /**
     * Builds one tab view per item; each tab is a FrameLayout holding the title (with the icon
     * above it) and the badge.
     */
    private void createItems() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            tab.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            tab.setOnClickListener(view -> setCurrentItem(position, true));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < getChildCount() && i < items.size(); i++) {
            FrameLayout tab = (FrameLayout) getChildAt(i);
            TextView title = (TextView) tab.getChildAt(0);
            TextView badge = (TextView) tab.getChildAt(1);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : INACTIVE_COLOR;
            AHBottomNavigationItem item = items.get(i);
            title.setText(selected || titleState == TitleState.ALWAYS_SHOW ? item.getTitle(getContext()) : "");
            title.setTextColor(color);
            Drawable icon = item.getDrawable(getContext());
            if (icon != null && forceTint) {
                icon = icon.mutate();
                icon.setTint(color);
            }
            title.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            String notification = i < MAX_ITEMS ? notifications[i] : "";
            badge.setText(notification);
            badge.setVisibility(notification.isEmpty() ? GONE : VISIBLE);
            tab.setSelected(selected);
        }
    }
}
