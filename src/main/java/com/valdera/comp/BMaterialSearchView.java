/*
 * A MaterialSearchView built from its XML attributes alone, adding one listener slot with a getter
 * and a setter.
 */
package com.valdera.comp;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import android.content.Context;
import android.util.AttributeSet;

import app.ads.OnLoadMoreListener;

/**
 * Holds an OnLoadMoreListener for callers to read back. This class never invokes it.
 */
public class BMaterialSearchView extends MaterialSearchView {

    /**
     * Public, so direct assignment is the same as calling the setter; it stays null until set and
     * is never checked.
     */
    public OnLoadMoreListener onSearchClickListener;

    public BMaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnLoadMoreListener getOnSearchClickListener() {
        return onSearchClickListener;
    }

    public void setOnSearchClickListener(OnLoadMoreListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }
}
