/*
 * A SwipeRefreshLayout tinted with the main theme color whose refresh gesture follows a ScrollView
 * given through setScrollView instead of its own child.
 */
package com.valdera.comp;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.valdera.quizyshow.R;

public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    public ScrollView scrollView;

    public ScrollSwipeRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.main_theme_color));
    }

    public void setScrollView(final ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * With no ScrollView set this returns false, so a pull can start a refresh at any scroll
     * position.
     */
    @Override
    public final boolean canChildScrollUp() {
        View view = scrollView;
        if (view != null) {
            return view.canScrollVertically(-1);
        } else {
            return false;
        }
    }
}
