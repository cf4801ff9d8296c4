/*
 * Draws a filled bar from the left edge whose width is mCurrentProgress percent of the view width.
 * setProgress clamps its input and animates mCurrentProgress toward the new target over 200ms with
 * a decelerating curve, invalidating on each frame. Reaching 100 chains fadeOut once that
 * animation ends without being cancelled. fadeOut animates alpha to 0, then hides the view and
 * resets both progress values; show() cancels a running fade and restores visibility. Both
 * animators are cancelled when the view is detached from the window.
 */
package com.seltador.buyi.jimi.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Thin loading bar for a web page. setProgress moves the bar smoothly to the page's load
 * progress (0-100); at 100 it fills the width, fades out and hides itself until show() is called
 * again.
 */
public class WebProgressBar extends View {

    private static final long PROGRESS_DURATION = 200;
    private static final long FADE_DURATION = 300;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The progress drawn now, 0-100; it trails the last value given while the animation runs.
     */
    private float mCurrentProgress = 0;
    /**
     * The last clamped value passed to setProgress; comparing against it tells a repeat, a drop
     * and an advance apart.
     */
    private int mTargetProgress = 0;
    /**
     * Replaced on every accepted setProgress call. The old one is cancelled first so that two
     * animators never write mCurrentProgress at once.
     */
    private ValueAnimator mProgressAnimator;
    private ValueAnimator mFadeAnimator;

    public WebProgressBar(Context context) {
        this(context, null);
    }

    public WebProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        // Default bar colour until setColor replaces it.
        mPaint.setColor(Color.parseColor("#F30B05"));
    }

    /**
     * Makes the bar visible and opaque again, for instance when a new page starts loading.
     */
    public void show() {
        if (mFadeAnimator != null && mFadeAnimator.isRunning()) {
            mFadeAnimator.cancel();
        }
        // Alpha is reset because a cancelled fade leaves it at whatever value it had reached.
        setAlpha(1f);
        setVisibility(View.VISIBLE);
    }

    public void setColor(int color) {
        // Redraws only when the colour actually changes.
        if (mPaint.getColor() != color) {
            mPaint.setColor(color);
            invalidate();
        }
    }

    /**
     * A value below the one shown means a new load started, so the bar restarts from there.
     */
    public void setProgress(int progress) {
        // Out-of-range input is clamped to 0–100, so the bar width never goes negative or past the
        // view width.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        // A drop, e.g. target 80 then 10, moves the drawn value straight down to 10, so the bar
        // does not animate backwards from 80.
        if (progress < mTargetProgress) {
            mCurrentProgress = progress;
        }
        // Repeats below 100 are ignored so the running animation is not restarted. A repeated 100
        // still passes and runs the finish animation and fade again, e.g. after show().
        if (progress == mTargetProgress && progress < 100) {
            return;
        }
        mTargetProgress = progress;
        // Cancelling calls onAnimationCancel and then onAnimationEnd on the old animator, and its
        // cancelled flag stops that animator from starting a fade.
        if (mProgressAnimator != null && mProgressAnimator.isRunning()) {
            mProgressAnimator.cancel();
        }
        // Starts from the value drawn now, so a new target mid-animation continues from where the
        // bar is, e.g. from 30 drawn toward a target of 60.
        mProgressAnimator = ValueAnimator.ofFloat(mCurrentProgress, progress);
        mProgressAnimator.setDuration(PROGRESS_DURATION);
        mProgressAnimator.setInterpolator(new DecelerateInterpolator());
        mProgressAnimator.addUpdateListener(animation -> {
            mCurrentProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (progress >= 100) {
            mProgressAnimator.addListener(new AnimatorListenerAdapter() {
                // Needed per animator because ValueAnimator.cancel() still calls onAnimationEnd
                // after onAnimationCancel; without the flag, a superseded run to 100 would fade
                // the bar.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        fadeOut();
                    }
                }
            });
        }
        mProgressAnimator.start();
    }

    private void fadeOut() {
        // A fade that is already running is left alone rather than restarted from full alpha.
        if (mFadeAnimator != null && mFadeAnimator.isRunning()) {
            return;
        }
        mFadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        mFadeAnimator.setDuration(FADE_DURATION);
        mFadeAnimator.addUpdateListener(animation -> setAlpha((float) animation.getAnimatedValue()));
        mFadeAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A fade cancelled by show() keeps the bar visible with its progress. Only a
                // completed fade hides the bar and resets both values to 0, so the next load
                // starts empty.
                if (!cancelled) {
                    setVisibility(View.GONE);
                    setAlpha(1f);
                    mCurrentProgress = 0;
                    mTargetProgress = 0;
                }
            }
        });
        mFadeAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // e.g. a 1080px width at progress 45 gives a bar 486px wide; at 0 nothing is drawn.
        float right = getWidth() * mCurrentProgress / 100f;
        if (right > 0) {
            canvas.drawRect(0, 0, right, getHeight(), mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops update listeners from invalidating, and fade-end code from
        // changing visibility, after the view has left the window.
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        if (mFadeAnimator != null) {
            mFadeAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
