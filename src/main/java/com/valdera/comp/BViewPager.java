/*
 * A ViewPager whose swiping can be switched off. With pagingEnabled false, both touch methods
 * return false without calling the parent, so no swipe starts or drives a page change.
 */
package com.valdera.comp;

import androidx.viewpager.widget.ViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public BViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setPagingEnabled(boolean isPagingEnabled) {
        this.pagingEnabled = isPagingEnabled;
    }

    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.pagingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.pagingEnabled && super.onTouchEvent(motionEvent);
    }
}
