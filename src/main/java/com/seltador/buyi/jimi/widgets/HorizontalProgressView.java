/*
 * setProgress clamps and stores a percentage, then invalidates. onDraw paints the track across the
 * padded area and a second rounded rectangle over its left part. Both use a corner radius of half
 * the bar's height, so the ends are semicircles.
 */
package com.seltador.buyi.jimi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal download progress bar: a grey rounded track filled from the left in red up to the
 * given percentage.
 */
public class HorizontalProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rectangle serves both the track and the fill, so onDraw allocates nothing.
     */
    private final RectF mRect = new RectF();
    /**
     * 0-100.
     */
    private float mProgress = 0;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setStyle(Paint.Style.FILL);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setColor(Color.parseColor("#F30B05"));
    }

    /**
     * Percentage done; values outside 0-100 are clamped.
     */
    public void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Padding that leaves no width or height means nothing is drawn.
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // Example: a track from left 10 to right 210 at progress 25 gives a fill ending at 10 +
        // 200 * 25 / 100 = 60.
        float progressRight = left + (right - left) * mProgress / 100f;
        // At 0% the fill would have no width, so only the track is drawn.
        if (progressRight > left) {
            mRect.set(left, top, progressRight, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
