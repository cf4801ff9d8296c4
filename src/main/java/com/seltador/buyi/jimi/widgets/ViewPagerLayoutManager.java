/*
 * Pages a RecyclerView one item at a time and reports page events to an optional listener.
 * Attaching to a RecyclerView hooks a PagerSnapHelper onto its flings and a child attach/detach
 * listener onto its children. Each scroll stores its signed delta in mDrift, which the detach
 * callback reads to report which way the last scroll went. When scrolling stops, the snapped
 * view's adapter position is reported as selected, but only while a single child is laid out. Each
 * listener call is skipped while no listener is set.
 */
package com.seltador.buyi.jimi.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that turns a RecyclerView of full-size items into a pager: a PagerSnapHelper
 * settles every fling on one item, and the OnViewPagerListener hears when the first page is
 * ready, when a page is selected and when a page leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Sign of the last scroll: positive while moving to later pages.
     */
    private int mDrift;

    /**
     * Attach and detach events drive two callbacks: a first attached child signals that
     * initialisation is complete, and each detached child is reported as released, with its
     * adapter position.
     */
    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // With full-size pages the count is 1 when the first page is laid in. While a
                    // scroll brings in the next page, the old one is still a child, so the count
                    // is 2 and onInitComplete is not called again.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        // The flag is true when the last scroll delta was forward or zero.
                        // getPosition gives the adapter position of the view being detached.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        // reverseLayout is fixed to false, so a positive delta always moves toward later adapter
        // positions.
        super(context, orientation, false);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // attachToRecyclerView throws if a different OnFlingListener is already set, so the helper
        // only attaches when the slot is free.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
        // Removing first keeps the listener registered only once if this manager is attached
        // again, so each child event fires one callback.
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Once the RecyclerView leaves the window, its child changes no longer reach this
        // manager's listener.
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // findSnapView picks the child closest to the RecyclerView's centre and returns null
            // when there are no children.
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView == null || mOnViewPagerListener == null) {
                return;
            }
            int position = getPosition(snapView);
            // A single child means the scroll settled exactly on one page; if a second page is
            // still partly visible, nothing is reported. The flag is true for the adapter's last
            // item, e.g. position 4 of 5 items.
            if (getChildCount() == 1) {
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // This stores the requested delta, not the consumed amount that super returns.
        this.mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
