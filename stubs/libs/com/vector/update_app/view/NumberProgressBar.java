// Stand-in for UpdateAppUtils (com.vector.update_app, not served by Maven Central): a horizontal
// progress bar with its percentage drawn between the reached and the unreached part.
package com.vector.update_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class NumberProgressBar extends View {

    private static final int REACHED_COLOR = Color.rgb(255, 138, 0);
    private static final int UNREACHED_COLOR = Color.rgb(204, 204, 204);

    private int mMaxProgress = 100;
    private int mCurrentProgress = 0;

    private final float mReachedBarHeight;
    private final float mUnreachedBarHeight;
    private final float mTextOffset;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet is passed on to View only. The XML attributes that the library's bar reads
     * for its colors, bar heights, text size and text visibility are ignored here, so every bar
     * uses the fixed values below.
     */
    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mReachedBarHeight = dp(1.5f);
        mUnreachedBarHeight = dp(1.0f);
        mTextOffset = dp(3.0f);
        mReachedPaint.setColor(REACHED_COLOR);
        mUnreachedPaint.setColor(UNREACHED_COLOR);
        mTextPaint.setColor(REACHED_COLOR);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public void setMax(int maxProgress) {
        if (maxProgress > 0) {
            mMaxProgress = maxProgress;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        if (progress <= mMaxProgress && progress >= 0) {
            mCurrentProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        int minHeight = (int) Math.ceil(Math.max(textHeight, Math.max(mReachedBarHeight, mUnreachedBarHeight)))
                + getPaddingTop() + getPaddingBottom();
        int minWidth = (int) Math.ceil(mTextPaint.measureText("100%")) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(minWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(minHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (mCurrentProgress * 100 / mMaxProgress) + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2.0f;

        float reachedEnd = left + (right - left) * mCurrentProgress / mMaxProgress;
        float textStart = reachedEnd;
        if (mCurrentProgress > 0) {
            reachedEnd = Math.max(left, reachedEnd - mTextOffset);
            canvas.drawRect(left, centerY - mReachedBarHeight / 2, reachedEnd,
                    centerY + mReachedBarHeight / 2, mReachedPaint);
        }
        if (textStart + textWidth > right) {
            textStart = right - textWidth;
        }
        float textBaseline = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, textStart, textBaseline, mTextPaint);

        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mUnreachedBarHeight / 2, right,
                    centerY + mUnreachedBarHeight / 2, mUnreachedPaint);
        }
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
