/*
 * A RecyclerView that reports item taps through its own touch interception, dropping any tap
 * within 500 ms of the last one delivered. It holds public scroll bookkeeping fields, with getters
 * and setters, and several listeners. The constructor removes the item animator, builds the
 * gesture detector and registers this view as its own item touch listener. Setting an adapter
 * installs a GridSpanLookup only when the layout manager is already a grid, so set the layout
 * manager first; detaching from the window drops the adapter. Snapping switches between a linear
 * and a pager helper, with at most one attached at a time.
 */
package com.valdera.comp;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.SnapHelper;

import com.valdera.source.AppConstants;

import app.ads.AdLoadable;
import app.ads.ViewGestureListener;
import app.ads.RecyclerScrollListener;
import app.ads.GridSpanLookup;
import app.ads.OnLoadMoreListener;
import app.ads.OnItemLongClickListener;
import app.ads.AdTrackable;
import app.ads.OnScrollStateChangeListener;

public class BRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener, AppConstants {

    public static final int DEFAULT_MODE = 0;

    public int lastVisibleItemPosition;
    public int firstVisibleItemPosition;
    public int firstCompletelyVisibleItemPosition;
    public AdLoadable onLoadMoreListener;
    public AdTrackable onScrollListener;
    public OnLoadMoreListener onItemClickListener;
    public OnScrollStateChangeListener onScrollStateChangerListener;
    public long lastClickTime;
    public SnapHelper snapHelper = null;
    public int totalItemCount;
    public GestureDetector gestureDetector;
    public int visibleThreshold = 5;

    public BRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            // With the animator removed, setSupportsChangeAnimations returns early until another
            // animator is set.
            setItemAnimator(null);
            gestureDetector = new GestureDetector(context, new ViewGestureListener(1, this));

        } catch (Exception ignored) {
        }

        try {
            addOnScrollListener(new RecyclerScrollListener(this));
        } catch (Exception ignored) {
        }

        // Registers itself as item touch listener so onInterceptTouchEvent receives every touch passed to children.
        addOnItemTouchListener(this);

    }

    public int getFirstCompletelyVisibleItemPosition() {
        return firstCompletelyVisibleItemPosition;
    }

    public int getFirstVisibleItemPosition() {
        return firstVisibleItemPosition;
    }

    public int getLastVisibleItemPosition() {
        return lastVisibleItemPosition;
    }

    public OnLoadMoreListener getOnClickListener() {
        return onItemClickListener;
    }

    public AdLoadable getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    public OnItemLongClickListener getOnLongClickListener() {
        return null;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public int getVisibleThreshold() {
        return visibleThreshold;
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This goes through the overridden setAdapter, so a grid layout manager still gets a new
        // GridSpanLookup. After reattaching, nothing shows until an adapter is set again.
        setAdapter(null);
    }

    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        // A tap counts only when it lands on a child, a listener is set and the gesture detector
        // reports that it handled this event.
        if (child != null && onItemClickListener != null && gestureDetector.onTouchEvent(motionEvent)) {
            // THE PART THAT PREVENTS MULTIPLE CLICKS
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                // Rejected taps leave lastClickTime alone. With taps at 1000, 1300 and 1600 ms,
                // the first and third are delivered, since 1600 - 1000 = 600.
                return false;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            // The position comes from the adapter and can be RecyclerView.NO_POSITION for a child
            // that is being removed.
            onItemClickListener.onItemClick(recyclerView.getChildAdapterPosition(child), child);
        }
        // Always false, so the touch still reaches children and scrolling; for the same reason,
        // this listener's onTouchEvent is never called.
        return false;
    }

    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    // Touches are never intercepted, so there is nothing to give up when a child asks.
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // The lookup is installed after the adapter, and only if the layout manager is a
        // GridLayoutManager at this moment.
        if (getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getLayoutManager()).setSpanSizeLookup(new GridSpanLookup(this));
        }
    }

    public void setLastVisibleItemPosition(int i) {
        lastVisibleItemPosition = i;
    }

    public void setLayoutManager(RecyclerView.LayoutManager mOnScrollListener) {
        super.setLayoutManager(mOnScrollListener);
    }

    public void setLinearSnap(boolean linearSnap) {
        if (linearSnap) {
            // The old helper is detached first because SnapHelper throws if the view already has a
            // fling listener.
            if (snapHelper != null) snapHelper.attachToRecyclerView(null);
            snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(this);
        } else if (snapHelper != null) {
            // Turning snapping off detaches the helper but keeps the object; the next enable
            // replaces it.
            snapHelper.attachToRecyclerView(null);
        }

    }

    public void setOnItemClickListener(OnLoadMoreListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    public void setOnLoadMoreListener(AdLoadable listener) {
        onLoadMoreListener = listener;
    }

    public void setOnScrollListener(AdTrackable listener) {
        onScrollListener = listener;
    }

    public void setOnScrollStateChangerListener(OnScrollStateChangeListener listener) {
        onScrollStateChangerListener = listener;
    }

    public void setPagerSnap(boolean pagerSnap) {
        if (pagerSnap) {
            // Same replacement as in setLinearSnap, so pager and linear snapping also replace each
            // other.
            if (snapHelper != null) snapHelper.attachToRecyclerView(null);
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(this);
        } else if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }


    }

    public void setSpanCount(int spanCount) {
        if (getLayoutManager() == null) return;
        if (getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getLayoutManager()).setSpanCount(spanCount);
        }
    }

    public void setSupportsChangeAnimations(boolean value) {
        if (getItemAnimator() == null) return;
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(value);
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

}
