// Stand-in for the SmartRefreshLayout library (not served by Maven Central in the
// com.scwang.smartrefresh.layout form): a ViewGroup around one content view. Pulling the content
// down while it is at its top (or calling autoRefresh()) moves it down over a header text, calls
// OnRefreshListener.onRefresh, and holds it open until finishRefresh() / finishRefresh(delay).
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Moves the content and a fixed 60dp text header down by half the finger travel (capped at 2.5
 * header heights, 150dp) once a downward drag passes the touch slop and the view under the finger
 * cannot scroll up. Release past one header height enters the refreshing state, holds the header
 * open and calls the listener on a post. finishRefresh replaces any pending finish and animates
 * back over 300ms. Touches are ignored while refreshing. Unlike the library, which accepts custom
 * refresh headers and load-more footers, this stub only has its built-in text header and no
 * footer.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 300;

    private final TextView mHeaderView;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private int mState = STATE_NONE;
    private int mSpinner;
    private ValueAnimator mAnimator;
    private Runnable mPendingFinish;

    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderView.setText("下拉可以刷新");
        addView(mHeaderView, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState == STATE_REFRESHING) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        if (mPendingFinish != null) {
            removeCallbacks(mPendingFinish);
        }
        mPendingFinish = () -> {
            mPendingFinish = null;
            if (mState != STATE_REFRESHING) {
                return;
            }
            mState = STATE_NONE;
            mHeaderView.setText("刷新完成");
            animateSpinner(0);
        };
        if (delayed > 0) {
            postDelayed(mPendingFinish, delayed);
        } else {
            mPendingFinish.run();
        }
        return this;
    }

    private void startRefresh() {
        if (mPendingFinish != null) {
            removeCallbacks(mPendingFinish);
            mPendingFinish = null;
        }
        mState = STATE_REFRESHING;
        mHeaderView.setText("正在刷新...");
        animateSpinner(mHeaderHeight);
        // Like the library, the listener hears of the refresh after the current event, once the
        // layout is on screen (a post waits for the view to be attached).
        post(() -> {
            if (mState == STATE_REFRESHING && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
    }

    // ---------------------------------------------------------------- offset

    private void setSpinner(int spinner) {
        mSpinner = spinner;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(spinner);
        }
        mHeaderView.setTranslationY(spinner);
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> setSpinner((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                    if (mState == STATE_NONE && mSpinner == 0) {
                        mHeaderView.setText("下拉可以刷新");
                    }
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState == STATE_REFRESHING || getContentView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulledDown(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState == STATE_REFRESHING || getContentView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulledDown(ev);
                }
                if (mDragging) {
                    float pulled = Math.max(0, ev.getY() - mDownY - mTouchSlop) * DRAG_RATE;
                    setSpinner((int) Math.min(pulled, mHeaderHeight * 2.5f));
                    if (mSpinner >= mHeaderHeight) {
                        mState = STATE_RELEASE_TO_REFRESH;
                        mHeaderView.setText("释放立即刷新");
                    } else {
                        mState = STATE_PULL_DOWN;
                        mHeaderView.setText("下拉可以刷新");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == STATE_RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        mState = STATE_NONE;
                        animateSpinner(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulledDown(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (dy > mTouchSlop && dy > Math.abs(dx)) {
            View content = getContentView();
            float x = mDownX - content.getLeft() - content.getTranslationX();
            float y = mDownY - content.getTop() - content.getTranslationY();
            if (!canScrollUp(content, x, y)) {
                if (mAnimator != null) {
                    mAnimator.cancel();
                    mAnimator = null;
                }
                mDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Whether the view under (x, y), or one of its parents inside the content, can still scroll
     * towards its top (a collapsed app bar in a CoordinatorLayout counts as scrolled).
     */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        boolean coordinator = group instanceof CoordinatorLayout;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (coordinator && child.getTop() < 0) {
                return true;
            }
            float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                    && canScrollUp(child, cx, cy)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- layout

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        mHeaderView.measure(
                MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        mHeaderView.layout(left, top - mHeaderHeight, left + mHeaderView.getMeasuredWidth(), top);
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
            content.setTranslationY(mSpinner);
        }
        mHeaderView.setTranslationY(mSpinner);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            setSpinner(mState == STATE_REFRESHING ? mHeaderHeight : 0);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
