package com.valdera.comp;

import search.BaseSearchView;

import android.content.Context;
import android.util.AttributeSet;

import app.ads.OnSearchClickListener;

/**
 * Holds an OnSearchClickListener for callers to read back. This class never invokes it.
 */
public class BMaterialSearchView extends BaseSearchView {

    public OnSearchClickListener onSearchClickListener;

    public BMaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnSearchClickListener getOnSearchClickListener() {
        return onSearchClickListener;
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }
}
