// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), which is not served: draws each data set as bars rising from zero.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends Chart<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    @Override
    protected float xPadding() {
        // Half a bar of room is always added on each side. The library adds it only when
        // setFitBars(true) is set.
        return data == null ? 0f : data.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet s : data.getDataSets()) {
            BarDataSet set = (BarDataSet) s;
            for (BarEntry e : set.getEntries()) {
                float left = toX(e.getX() - half);
                float right = toX(e.getX() + half);
                float zero = toY(Math.max(yMin, 0f));
                float top = toY(yMin + (e.getY() - yMin) * phaseY);
                // The shadow is a fixed translucent black column, not the data set's bar shadow
                // colour.
                if (drawBarShadow) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0x33000000);
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), paint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextSize(set.getValueTextSize());
                    textPaint.setTypeface(set.getValueTypeface());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    float offset = Utils.convertDpToPixel(4f);
                    float y = drawValueAboveBar ? top - offset : top + textPaint.getTextSize() + offset;
                    canvas.drawText(set.formatValue(e.getY()), (left + right) / 2f, y, textPaint);
                }
            }
        }
    }
}
