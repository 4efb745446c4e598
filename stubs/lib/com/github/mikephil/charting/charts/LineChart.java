/*
 * Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, not served): a View
 * that draws the data sets it is given as straight lines (with dots when their radius is above 0)
 * over the x axis and left axis ranges, with grid lines and labels at each granularity step, the
 * legend labels above and the description below. It takes no touch input; animateY just redraws.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private LineData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(11 * mDensity);
    }

    /**
     * This stub ignores the flag and never handles touches, whereas MPAndroidChart's LineChart
     * responds to drags, taps and pinches when touch is enabled.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data this stub draws nothing at all, whereas MPAndroidChart draws its no-data
        // text in the empty chart.
        if (mData == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float text = mPaint.getTextSize();
        float[] box = {getPaddingLeft() + 3 * text, getPaddingTop() + 2 * text,
                getWidth() - getPaddingRight() - text, getHeight() - getPaddingBottom() - 2 * text};
        float[] range = {mXAxis.min(minX), mXAxis.max(maxX), mAxisLeft.min(minY), mAxisLeft.max(maxY)};
        if (range[1] <= range[0]) {
            range[1] = range[0] + 1;
        }
        if (range[3] <= range[2]) {
            range[3] = range[2] + 1;
        }

        // Legend: a colour square and the label of each data set, left to right.
        mPaint.setStyle(Paint.Style.FILL);
        float x = box[0];
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, box[1] - 1.6f * text, x + 0.7f * text, box[1] - 0.9f * text, mPaint);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x + text, box[1] - 0.9f * text, mPaint);
            x += 2 * text + mPaint.measureText(set.getLabel());
        }
        drawAxis(canvas, mXAxis, true, box, range);
        // Only the left axis is ever drawn here; the right axis only keeps its settings.
        // MPAndroidChart also draws the right axis while it is enabled.
        if (mAxisLeft.isEnabled()) {
            drawAxis(canvas, mAxisLeft, false, box, range);
        }
        if (!mDescription.getText().isEmpty()) {
            canvas.drawText(mDescription.getText(), box[2] - mPaint.measureText(mDescription.getText()),
                    getHeight() - getPaddingBottom() - 0.3f * text, mPaint);
        }

        // The data sets, drawn against the left axis.
        for (ILineDataSet set : mData.getDataSets()) {
            float lastX = 0, lastY = 0;
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float px = box[0] + (e.getX() - range[0]) / (range[1] - range[0]) * (box[2] - box[0]);
                float py = box[3] - (e.getY() - range[2]) / (range[3] - range[2]) * (box[3] - box[1]);
                mPaint.setColor(set.getColor());
                mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, px, py, mPaint);
                }
                if (set.getCircleRadius() > 0) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, set.getCircleRadius() * mDensity, mPaint);
                }
                lastX = px;
                lastY = py;
            }
        }
    }

    /** Draws one axis line, and a grid line and label at each granularity step (5 steps if unset). */
    private void drawAxis(Canvas canvas, AxisBase axis, boolean horizontal, float[] box, float[] range) {
        float min = range[horizontal ? 0 : 2], max = range[horizontal ? 1 : 3];
        float step = axis.getGranularity() > 0 ? axis.getGranularity() : (max - min) / 5;
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(axis.getAxisLineColor());
        canvas.drawLine(box[0], box[3], horizontal ? box[2] : box[0], horizontal ? box[3] : box[1], mPaint);
        for (float v = min; v <= max + step / 1000; v += step) {
            float f = (v - min) / (max - min);
            float p = horizontal ? box[0] + f * (box[2] - box[0]) : box[3] - f * (box[3] - box[1]);
            if (axis.isDrawGridLines()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(horizontal ? p : box[0], horizontal ? box[1] : p,
                        horizontal ? p : box[2], horizontal ? box[3] : p, mPaint);
            }
            String label = v == Math.round(v) ? String.valueOf(Math.round(v)) : String.valueOf(v);
            mPaint.setColor(axis.getTextColor());
            if (horizontal) {
                canvas.drawText(label, p - mPaint.measureText(label) / 2, box[3] + 1.2f * mPaint.getTextSize(), mPaint);
            } else {
                canvas.drawText(label, box[0] - mPaint.measureText(label) - 4 * mDensity,
                        p + mPaint.getTextSize() / 3, mPaint);
            }
        }
    }
}
