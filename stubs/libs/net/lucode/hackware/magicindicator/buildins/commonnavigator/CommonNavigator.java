// Stand-in for the MagicIndicator library (not served by Maven Central): a horizontally scrolling
// row of titles built by a CommonNavigatorAdapter, with the adapter's indicator drawn behind them.
// It tells each title when its page is selected or deselected and how far the pager has scrolled
// into or out of it, moves the indicator along, and scrolls the row to keep the current title in
// view. Taps on titles are left to the listeners the app sets on the title views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private final List<Rect> mPositionDataList = new ArrayList<>();

    private int mTotalCount;
    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mLastPositionOffsetSum;
    /** Per title: true once told it is deselected (until selected again). */
    private boolean[] mDeselected = new boolean[0];
    /** Per title: how far it has been left (1 = fully left, 0 = fully entered); NaN = not told yet. */
    private float[] mLeavedPercents = new float[0];

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Unlike the library, this stub registers no observer on the adapter, so a later
     * notifyDataSetChanged does not rebuild the titles here; they are rebuilt only when init runs.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        mAdapter = adapter;
        resetCount(adapter == null ? 0 : adapter.getCount());
        if (mTitleContainer != null) {
            init();
        }
    }

    /** The row holding the title views; exists once the navigator is set on a MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    private void resetCount(int count) {
        mTotalCount = count;
        mDeselected = new boolean[count];
        mLeavedPercents = new float[count];
        for (int i = 0; i < count; i++) {
            mLeavedPercents[i] = Float.NaN;
        }
        if (mCurrentIndex >= count) {
            mCurrentIndex = count - 1;
        }
    }

    private void init() {
        removeAllViews();
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout row = new FrameLayout(context);
        mScrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        row.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        if (mAdapter != null) {
            resetCount(mAdapter.getCount());
        }
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            if (titleView instanceof View) {
                mTitleContainer.addView((View) titleView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            mPositionDataList.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // show the current selection once the titles have their sizes
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    // ---------------------------------------------------------------- IPagerNavigator

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        float sum = position + positionOffset;
        boolean leftToRight = sum >= mLastPositionOffsetSum;
        if (positionOffset == 0f) {
            for (int i = 0; i < mTotalCount; i++) {
                if (i == position) {
                    dispatchEnter(i, 1f, leftToRight);
                } else {
                    dispatchLeave(i, 1f, leftToRight);
                }
            }
        } else {
            int next = position + 1;
            for (int i = 0; i < mTotalCount; i++) {
                if (i != position && i != next) {
                    dispatchLeave(i, 1f, leftToRight);
                }
            }
            if (leftToRight) {
                dispatchLeave(position, positionOffset, true);
                dispatchEnter(next, positionOffset, true);
            } else {
                dispatchEnter(position, 1f - positionOffset, false);
                dispatchLeave(next, 1f - positionOffset, false);
            }
        }
        mLastPositionOffsetSum = sum;

        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int size = mPositionDataList.size();
        if (mScrollView != null && size > 0 && position >= 0 && position < size) {
            Rect current = mPositionDataList.get(position);
            Rect next = mPositionDataList.get(Math.min(size - 1, position + 1));
            // The row always follows the pager and keeps the current title at half the visible
            // width; the library lets this pivot be set and following be turned off, with half the
            // width as its default.
            float half = mScrollView.getWidth() * 0.5f;
            float scrollTo = current.exactCenterX() - half;
            float nextScrollTo = next.exactCenterX() - half;
            mScrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mAdapter != null) {
            if (position >= 0 && position < mTotalCount) {
                IPagerTitleView title = titleAt(position);
                if (title != null) {
                    title.onSelected(position, mTotalCount);
                }
                mDeselected[position] = false;
            }
            for (int i = 0; i < mTotalCount; i++) {
                if (i != position && !mDeselected[i]) {
                    IPagerTitleView title = titleAt(i);
                    if (title != null) {
                        title.onDeselected(i, mTotalCount);
                    }
                    mDeselected[i] = true;
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    // ---------------------------------------------------------------- helpers

    private IPagerTitleView titleAt(int index) {
        if (mTitleContainer == null) {
            return null;
        }
        View v = mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    private void dispatchEnter(int index, float enterPercent, boolean leftToRight) {
        if (index < 0 || index >= mTotalCount) {
            return;
        }
        float leaved = 1f - enterPercent;
        if (leaved == mLeavedPercents[index]) {
            return;
        }
        mLeavedPercents[index] = leaved;
        IPagerTitleView title = titleAt(index);
        if (title != null) {
            title.onEnter(index, mTotalCount, enterPercent, leftToRight);
        }
    }

    private void dispatchLeave(int index, float leavePercent, boolean leftToRight) {
        if (index < 0 || index >= mTotalCount) {
            return;
        }
        if (leavePercent == mLeavedPercents[index]) {
            return;
        }
        mLeavedPercents[index] = leavePercent;
        IPagerTitleView title = titleAt(index);
        if (title != null) {
            title.onLeave(index, mTotalCount, leavePercent, leftToRight);
        }
    }
}
