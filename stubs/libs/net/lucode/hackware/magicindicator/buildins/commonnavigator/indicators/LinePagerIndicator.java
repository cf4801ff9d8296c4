// Stand-in for the MagicIndicator library (not served by Maven Central): a line (rounded if a
// radius is set) drawn at the bottom under the current title, sliding and changing colour between
// titles as the pager scrolls. By default it spans the title; with MODE_EXACTLY it has the set
// line width, centred under the title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Moves a line along the bottom between title bounds as onPageScrolled reports progress, and
 * blends its colour with the scroll offset.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private List<Rect> mPositions = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLineRect.width() > 0) {
            canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions.isEmpty() || position < 0) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            int current = mColors.get(Math.abs(position) % mColors.size());
            int next = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(positionOffset, current, next));
        }
        int last = mPositions.size() - 1;
        // Positions past the last title are clamped to it in this stub, whereas the library
        // extrapolates an imitative bound beyond the row.
        Rect current = mPositions.get(Math.min(last, position));
        Rect next = mPositions.get(Math.min(last, position + 1));
        float leftX;
        float rightX;
        float nextLeftX;
        float nextRightX;
        if (mMode == MODE_EXACTLY) {
            leftX = current.left + (current.width() - mLineWidth) / 2;
            rightX = leftX + mLineWidth;
            nextLeftX = next.left + (next.width() - mLineWidth) / 2;
            nextRightX = nextLeftX + mLineWidth;
        } else {
            leftX = current.left;
            rightX = current.right;
            nextLeftX = next.left;
            nextRightX = next.right;
        }
        mLineRect.left = leftX + (nextLeftX - leftX) * positionOffset;
        mLineRect.right = rightX + (nextRightX - rightX) * positionOffset;
        mLineRect.bottom = getHeight();
        // This stub has no vertical offset and no start or end interpolators, so the line sits
        // flush at the bottom and its ends move linearly.
        mLineRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mPositions = titleBounds;
    }

    public void setMode(int mode) {
        // Mode 1 is rejected here, while the library accepts it as its wrap-content mode and sizes
        // the line to the title's content.
        if (mode != MODE_EXACTLY && mode != MODE_MATCH_EDGE) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
