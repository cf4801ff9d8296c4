/*
 * Clips an image view's drawing to a rounded rectangle that covers the whole view, with the corner
 * radius converted once from 8dp to pixels at construction.
 */
package com.seltador.buyi.jimi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Member card cover: the image is drawn inside a rectangle with 8dp rounded corners.
 */
public class VipCardImage extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public VipCardImage(Context context) {
        this(context, null);
    }

    public VipCardImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipCardImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // applyDimension multiplies by the display density, e.g. 8dp at density 2 gives a 16px
        // radius.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current width and height, so a size change
        // needs no extra hook, and reusing the fields avoids allocating while drawing.
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save and restoreToCount confine the clip to super's drawing, leaving the canvas as the
        // caller handed it.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
