package com.valdera.comp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.a0_2;
import androidx.recyclerview.widget.g0_2;

public class BLinearLayoutManager extends LinearLayoutManager {

    public BLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BLinearLayoutManager(int orientation) {
        super(orientation);
    }

    /**
     * Any Throwable from the superclass layout pass is swallowed, so the pass ends silently
     * instead of propagating.
     */
    @Override
    public final void m0(a0_2 recycler, g0_2 state) {
        try {
            super.m0(recycler, state);
        } catch (Throwable e) {

        }
    }
}
