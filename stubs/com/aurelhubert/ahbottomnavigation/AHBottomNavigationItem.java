package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for AHBottomNavigation's AHBottomNavigationItem (com.aurelhubert:ahbottomnavigation),
 * not the real library: one tab's title and icon resource.
 */
public class AHBottomNavigationItem {
    private final String title;
    private final int drawableRes;

    public AHBottomNavigationItem(String title, int resource) {
        this.title = title;
        this.drawableRes = resource;
    }

    public String getTitle(Context context) {
        return title;
    }

    public Drawable getDrawable(Context context) {
        return drawableRes == 0 ? null : context.getDrawable(drawableRes);
    }
}
