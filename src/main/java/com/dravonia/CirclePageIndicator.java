/*
 * Draws the dots itself. setViewPager stores the pager and redraws on each page change. onMeasure
 * sizes the height to one dot plus its stroke and the padding. onDraw spaces the dots three radii
 * apart and centres the row horizontally.
 */
package com.dravonia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one per page; the current page's dot is filled, the others are
 * outlined.
 */
public class CirclePageIndicator extends View {

    private ViewPager mViewPager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4 dp; at density 2 that is 8 px, with a stroke of 8/3 ≈ 2.67 px.
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.DKGRAY);
        mPaint.setStrokeWidth(mRadius / 3);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the numbers above the height is 2*8 + 2.67 = 18.67, truncated to 18 px, plus the
        // vertical padding.
        int height = (int) (2 * mRadius + mPaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a pager with an adapter is attached.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        float step = 3 * mRadius;
        // This centres the row. With 3 pages, an 8 px radius and a width of 200, the step is 24
        // and x starts at (200 - 48) / 2 = 76, so the dots sit at 76, 100 and 124.
        float x = (getWidth() - (count - 1) * step) / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++, x += step) {
            // The current page gets a filled dot; every other page gets only the outline.
            mPaint.setStyle(i == mViewPager.getCurrentItem() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawCircle(x, y, mRadius, mPaint);
        }
    }
}
