/*
 * A LinearLayoutManager whose layout pass swallows anything thrown, so a failed pass returns
 * normally; the orientation constructor passes a null Context and always lays out unreversed.
 */
package com.valdera.comp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BLinearLayoutManager extends LinearLayoutManager {

    public BLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BLinearLayoutManager(int orientation) {
        // The Context that LinearLayoutManager takes is never read, so none is kept here.
        super(null, orientation, false);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Errors are caught as well and nothing is logged; because the method is final, it cannot
        // be overridden to change this.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {

        }
    }
}
