// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which is not served: draws each data set as a line through its entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet s : data.getDataSets()) {
            LineDataSet set = (LineDataSet) s;
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            boolean first = true;
            // Always joins points with straight segments, since this stub has no cubic or stepped
            // line modes as MPAndroidChart has.
            for (Entry e : set.getEntries()) {
                float x = toX(e.getX());
                float y = toY(yMin + (e.getY() - yMin) * phaseY);
                if (first) path.moveTo(x, y); else path.lineTo(x, y);
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            paint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            if (set.isDrawCirclesEnabled()) {
                // Draws solid dots only, whereas MPAndroidChart by default also draws a hole
                // inside each circle.
                paint.setStyle(Paint.Style.FILL);
                int i = 0;
                for (Entry e : set.getEntries()) {
                    java.util.List<Integer> colors = set.getCircleColors();
                    paint.setColor(colors == null || colors.isEmpty() ? set.getColor() : colors.get(i++ % colors.size()));
                    canvas.drawCircle(toX(e.getX()), toY(yMin + (e.getY() - yMin) * phaseY), set.getCircleRadius(), paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextSize(set.getValueTextSize());
                textPaint.setTypeface(set.getValueTypeface());
                textPaint.setTextAlign(Paint.Align.CENTER);
                for (Entry e : set.getEntries()) {
                    canvas.drawText(set.formatValue(e.getY()), toX(e.getX()),
                            toY(yMin + (e.getY() - yMin) * phaseY) - Utils.convertDpToPixel(4f), textPaint);
                }
            }
        }
    }
}
