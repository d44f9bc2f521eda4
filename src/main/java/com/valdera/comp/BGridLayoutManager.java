/*
 * A GridLayoutManager whose layout pass swallows anything thrown, so a failed pass returns
 * normally instead of propagating; the span-count constructor passes a null Context to the parent.
 */
package com.valdera.comp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BGridLayoutManager extends GridLayoutManager {

    public BGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BGridLayoutManager(int spanCount) {
        // The Context that GridLayoutManager takes is never read, so none is kept here.
        super(null, spanCount);
    }
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Errors are caught as well and nothing is logged; because the method is final, subclasses
        // cannot change this.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {

        }
    }
}
