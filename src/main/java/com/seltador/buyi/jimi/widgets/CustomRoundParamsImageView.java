package com.seltador.buyi.jimi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside a rounded rectangle. Each corner has its own radius (top-left,
 * top-right, bottom-right, bottom-left); all four start at 6dp.
 */
public class CustomRoundParamsImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Eight values, x and y for each corner in the order Path.addRoundRect expects.
     */
    private final float[] mRadii = new float[8];

    public CustomRoundParamsImageView(Context context) {
        this(context, null);
    }

    public CustomRoundParamsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundParamsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setRadius(radius, radius, radius, radius);
    }

    /**
     * Radii in pixels; 0 leaves that corner square.
     */
    private void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mRadii[0] = mRadii[1] = topLeft;
        mRadii[2] = mRadii[3] = topRight;
        mRadii[4] = mRadii[5] = bottomRight;
        mRadii[6] = mRadii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
