// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting), which is not served: a View that keeps its data and draws it with axes, grid, limit lines and labels on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private Typeface noDataTypeface;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private OnChartValueSelectedListener selectionListener;
    protected float phaseY = 1f;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    protected float xMin, xMax, yMin, yMax;

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public T getData() { return data; }
    public void setData(T data) { this.data = data; invalidate(); }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public void setNoDataTextTypeface(Typeface typeface) { noDataTypeface = typeface; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public boolean isScaleEnabled() { return scaleEnabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { selectionListener = listener; }

    /** Grows the values from the x axis to their height over the duration. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = easing.getInterpolation((Float) a.getAnimatedValue());
            invalidate();
        });
        animator.start();
    }

    protected abstract void drawData(Canvas canvas);

    /** Widens the x range where the chart type needs room, e.g. for bars. */
    protected float xPadding() { return 0f; }

    protected float toX(float x) {
        return xMax == xMin ? content.centerX() : content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toY(float y) {
        return yMax == yMin ? content.centerY() : content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The no-data text also shows when data is set but holds no entries. The library shows it
        // only when no data is set at all.
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTypeface(noDataTypeface);
            textPaint.setTextSize(Utils.convertDpToPixel(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeRange();
        float labelSpace = Utils.convertDpToPixel(axisLeft.getTextSize() + 4f);
        // The right axis only reserves a margin here. Its labels, grid and limit lines are never
        // drawn, unlike in the library.
        content.set(getPaddingLeft() + (axisLeft.isEnabled() ? labelSpace * 2 : 0f),
                getPaddingTop() + labelSpace,
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelSpace * 2 : labelSpace / 2),
                getHeight() - getPaddingBottom() - labelSpace * (legend.isEnabled() ? 2 : 1));
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxes(canvas);
        for (LimitLine line : axisLeft.getLimitLines()) drawLimitLine(canvas, line);
        drawData(canvas);
        drawLegend(canvas);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, getHeight() - getPaddingBottom(), textPaint);
        }
    }

    private void computeRange() {
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : data.getXMin() - xPadding();
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : data.getXMax() + xPadding();
        // Zero is always kept in the y range, and limit lines can raise its top. For example, data
        // from 2 to 8 with a limit at 10 and a space-top of 10 gives 0 to 11: top is 10, plus 10
        // percent of 10. The library's automatic range spans the data alone.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
        float top = data.getYMax();
        for (LimitLine line : axisLeft.getLimitLines()) top = Math.max(top, line.getLimit());
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum()
                : top + Math.abs(top - yMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) yMax = yMin + 1f;
    }

    private void drawAxes(Canvas canvas) {
        textPaint.setTextSize(Utils.convertDpToPixel(axisLeft.getTextSize()));
        textPaint.setTypeface(axisLeft.getTypeface());
        textPaint.setColor(axisLeft.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        // Always draws six evenly spaced, unrounded y labels from minimum to maximum. The library
        // uses its label count and rounded intervals instead.
        int yCount = 5;
        for (int i = 0; i <= yCount; i++) {
            float value = yMin + (yMax - yMin) * i / yCount;
            float y = toY(value);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                paint.setPathEffect(axisLeft.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(axisLeft.formatLabel(value), content.left - 4f, y, textPaint);
            }
        }
        textPaint.setTextSize(Utils.convertDpToPixel(xAxis.getTextSize()));
        textPaint.setTypeface(xAxis.getTypeface());
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float step = Math.max(xAxis.isGranularityEnabled() ? xAxis.getGranularity() : 0f, (xMax - xMin) / 6f);
        if (step <= 0f) step = 1f;
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top - 4f
                : content.bottom + textPaint.getTextSize();
        for (float x = xMin; x <= xMax + step / 1000f; x += step) {
            float px = toX(x);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setPathEffect(xAxis.getGridDashPathEffect());
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.formatLabel(x), px, labelY, textPaint);
            }
        }
        paint.setPathEffect(null);
    }

    private void drawLimitLine(Canvas canvas, LimitLine line) {
        float y = toY(line.getLimit());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.getLineColor());
        paint.setStrokeWidth(line.getLineWidth());
        paint.setPathEffect(line.getDashPathEffect());
        canvas.drawLine(content.left, y, content.right, y, paint);
        paint.setPathEffect(null);
        if (line.getLabel() != null) {
            textPaint.setColor(line.getTextColor());
            textPaint.setTextSize(Utils.convertDpToPixel(line.getTextSize()));
            boolean left = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                    || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                    || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
            textPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(line.getLabel(), left ? content.left + 4f : content.right - 4f,
                    top ? y - 4f : y + textPaint.getTextSize(), textPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || legend.getForm() == Legend.LegendForm.NONE) return;
        textPaint.setTextSize(Utils.convertDpToPixel(legend.getTextSize()));
        textPaint.setTypeface(legend.getTypeface());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = content.left;
        float y = getHeight() - getPaddingBottom() - 4f;
        float box = textPaint.getTextSize() * 0.8f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = data.set(i);
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + box / 2, y - box / 2, box / 2, paint);
            } else {
                canvas.drawRect(x, y - box, x + box, y, paint);
            }
            x += box + 6f;
            textPaint.setColor(legend.getTextColor());
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + 16f;
        }
    }

    /** The entry whose x is nearest the touched point, over all data sets. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        // No drag, scale or pinch zoom ever happens, whatever their flags say. A touch only acts
        // on release: it selects the entry nearest in x within 24dp, or else reports that nothing
        // is selected.
        if (event.getAction() == MotionEvent.ACTION_UP && selectionListener != null) {
            Entry nearest = null;
            int nearestSet = -1;
            float best = Float.MAX_VALUE;
            if (data != null) {
                for (int i = 0; i < data.getDataSetCount(); i++) {
                    for (Object o : data.set(i).getEntries()) {
                        Entry e = (Entry) o;
                        float d = Math.abs(toX(e.getX()) - event.getX());
                        if (d < best) {
                            best = d;
                            nearest = e;
                            nearestSet = i;
                        }
                    }
                }
            }
            if (nearest != null && best < Utils.convertDpToPixel(24f)) {
                selectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
            } else {
                selectionListener.onNothingSelected();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
