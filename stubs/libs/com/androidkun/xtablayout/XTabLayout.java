// Stand-in for the XTabLayout library (not served by Maven Central): a row of text tabs that share
// the width, with a line under the selected one. Tapping a tab selects it and tells the
// OnTabSelectedListeners; setupWithViewPager makes one tab per page (titled by the adapter's
// getPageTitle), keeps the selection and the line in step with the pager, and switches the page
// when a tab is selected.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private Tab mSelectedTab;

    private final int mNormalTextColor;
    private final int mSelectedTextColor;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private OnTabSelectedListener mViewPagerTabListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes only to HorizontalScrollView: tab text and line colours come from the
     * theme's textColorSecondary, textColorPrimary and colorAccent (grey, black and the selected
     * text colour as fallbacks), not from the layout attributes that XTabLayout itself reads.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mNormalTextColor = themeColor(context, android.R.attr.textColorSecondary, Color.GRAY);
        mSelectedTextColor = themeColor(context, android.R.attr.textColorPrimary, Color.BLACK);
        mTabStrip = new TabStrip(context, themeColor(context, android.R.attr.colorAccent, mSelectedTextColor));
        super.addView(mTabStrip, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } catch (RuntimeException e) {
            return fallback;
        } finally {
            a.recycle();
        }
    }

    // ---------------------------------------------------------------- tabs

    @NonNull
    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(@NonNull Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    private void addTab(Tab tab, boolean setSelected) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        final TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setText(tab.mText);
        view.setTextColor(mNormalTextColor);
        view.setOnClickListener(v -> selectTab(tab));
        tab.mView = view;
        // Each tab is a plain single-line TextView with fixed 14sp text and 12dp side padding,
        // weighted 1 so all tabs share the width equally; XTabLayout's scrollable mode and per-tab
        // styling are not imitated.
        mTabStrip.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    /**
     * Private here, while XTabLayout offers removeAllTabs publicly; in this stub only
     * setupWithViewPager calls it.
     */
    private void removeAllTabs() {
        mTabStrip.removeAllViews();
        for (Tab tab : mTabs) {
            tab.mView = null;
            tab.mPosition = -1;
        }
        mTabs.clear();
        mSelectedTab = null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    void selectTab(Tab tab) {
        Tab current = mSelectedTab;
        if (current == tab) {
            if (current != null) {
                for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                    l.onTabReselected(current);
                }
            }
            return;
        }
        if (current != null && current.mView != null) {
            current.mView.setTextColor(mNormalTextColor);
        }
        mSelectedTab = tab;
        if (tab != null && tab.mView != null) {
            tab.mView.setTextColor(mSelectedTextColor);
            mTabStrip.setIndicatorPosition(tab.mPosition, 0f);
            scrollToTab(tab.mPosition);
        }
        if (current != null) {
            for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                l.onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                l.onTabSelected(tab);
            }
        }
    }

    private void scrollToTab(int position) {
        View child = mTabStrip.getChildAt(position);
        if (child != null && getWidth() > 0) {
            smoothScrollTo(child.getLeft() + child.getWidth() / 2 - getWidth() / 2, 0);
        }
    }

    // ---------------------------------------------------------------- ViewPager

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mViewPagerTabListener != null) {
            mSelectedListeners.remove(mViewPagerTabListener);
            mViewPagerTabListener = null;
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), false);
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabStrip.setIndicatorPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < mTabs.size() && mSelectedTab != mTabs.get(position)) {
                    selectTab(mTabs.get(position));
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        mViewPagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
                    mViewPager.setCurrentItem(tab.mPosition);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        mSelectedListeners.add(0, mViewPagerTabListener);
        int current = viewPager.getCurrentItem();
        if (current >= 0 && current < mTabs.size()) {
            selectTab(mTabs.get(current));
        }
    }

    // ---------------------------------------------------------------- types

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * A tab here carries only its text, with no icon or custom view as in XTabLayout.
     */
    public static final class Tab {
        private final XTabLayout mParent;
        private CharSequence mText;
        private TextView mView;
        private int mPosition = -1;

        private Tab(XTabLayout parent) {
            mParent = parent;
        }

        @NonNull
        public Tab setText(CharSequence text) {
            mText = text;
            if (mView != null) {
                mView.setText(text);
            }
            return this;
        }
    }

    /** The row of tab views; draws the selected-tab line under them. */
    private static final class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mIndicatorHeight;
        private int mPosition;
        private float mOffset;

        TabStrip(Context context, int indicatorColor) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mPaint.setColor(indicatorColor);
            mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics());
        }

        void setIndicatorPosition(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View current = getChildAt(mPosition);
            if (current == null || current.getWidth() <= 0) {
                return;
            }
            float left = current.getLeft();
            float right = current.getRight();
            View next = getChildAt(mPosition + 1);
            if (mOffset > 0f && next != null) {
                left += (next.getLeft() - left) * mOffset;
                right += (next.getRight() - right) * mOffset;
            }
            canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mPaint);
        }
    }
}
