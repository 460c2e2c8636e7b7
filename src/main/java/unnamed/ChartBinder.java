/*
 * Fills a session statistics card from a SessionStatistics value, working on the view held by a
 * ModelObserver target. Id 0 configures the line chart: it sets the left-axis minimum from the max
 * solve's time and an x-axis date formatter, replaces the mean limit line, and sets the chart data
 * last. Id 1 writes the mean, the solve count and the max and min solve times into text views,
 * formatted by the shared timer setting. Each invoke looks its views up again by id rather than
 * caching them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.milerix.app.R;
import app.box.casestats.ModelObserver;
import app.chart.bar.DateAxisFormatter;
import app.chart.bar.SessionStatistics;
import app.chart.bar.SolveRecord;
import app.chart.bar.SolveTime;
import app.migration.SessionManager;
import com.github.mikephil.charting.charts.LineChart;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartBinder extends Lambda<Unit> implements Function1<SessionStatistics, Unit> {
    public final int id;
    /**
     * Cast to ModelObserver on every use, and its view field is the root searched for the chart
     * and the text views.
     */
    public final Object target;

    @Override
    public final Unit invoke(SessionStatistics statistics) {
        switch (this.id) {
            default:
                // Only ids 0 and 1 have branches, and throwing null raises a NullPointerException.
                throw null;
            case 0:
                Intrinsics.checkParameterIsNotNull(statistics, "$receiver");
                LineChart lineChart = (LineChart) ((ModelObserver) this.target).view.findViewById(R.id.lineChart);
                Intrinsics.checkExpressionValueIsNotNull(lineChart, "lineChart");
                com.github.mikephil.charting.components.AxisBase axisLeft = lineChart.getAxisLeft();
                Intrinsics.checkExpressionValueIsNotNull(axisLeft, "lineChart.axisLeft");
                SolveTime solveTime = statistics.maxSolve.solveTime;
                // A solve time that is not SolveTime.Timed leaves timed null and the minimum
                // becomes 0. Worked example: millis 12345 is halved in long arithmetic to 6172,
                // then 6172f / 1000 gives 6.172.
                SolveTime.Timed timed = (SolveTime.Timed) (solveTime instanceof SolveTime.Timed ? solveTime : null);
                // Lower bound of the left axis is half of the best time, in seconds.
                axisLeft.setAxisMinimum((float) ((timed != null ? timed.millis : 0L) / 2) / 1000);
                LineChart lineChart2 = (LineChart) ((ModelObserver) this.target).view.findViewById(R.id.lineChart);
                Intrinsics.checkExpressionValueIsNotNull(lineChart2, "lineChart");
                com.github.mikephil.charting.components.AxisBase xAxis = lineChart2.getXAxis();
                Intrinsics.checkExpressionValueIsNotNull(xAxis, "lineChart.xAxis");
                // A new formatter and SimpleDateFormat are built on every bind, and Locale.US
                // keeps the day/month output independent of the device locale.
                DateAxisFormatter dateAxisFormatter = new DateAxisFormatter(statistics, new SimpleDateFormat("dd/MM", Locale.US));
                xAxis.setValueFormatter(dateAxisFormatter);
                LineChart lineChart3 = (LineChart) ((ModelObserver) this.target).view.findViewById(R.id.lineChart);
                Intrinsics.checkExpressionValueIsNotNull(lineChart3, "lineChart");
                com.github.mikephil.charting.components.AxisBase axisLeft2 = lineChart3.getAxisLeft();
                Intrinsics.checkExpressionValueIsNotNull(axisLeft2, "lineChart.axisLeft");
                Collection limitLines = axisLeft2.getLimitLines();
                Intrinsics.checkExpressionValueIsNotNull(limitLines, "lineChart.axisLeft.limitLines");
                // Existing limit lines are cleared first, so binding the same chart again does not
                // stack a second mean line.
                if (!limitLines.isEmpty()) {
                    LineChart lineChart4 = (LineChart) ((ModelObserver) this.target).view.findViewById(R.id.lineChart);
                    Intrinsics.checkExpressionValueIsNotNull(lineChart4, "lineChart");
                    lineChart4.getAxisLeft().getLimitLines().clear();
                }
                // buildMeanLine can return null, and then the axis is left with no limit line at
                // all.
                com.github.mikephil.charting.components.LimitLine meanLine = statistics.buildMeanLine();
                if (meanLine != null) {
                    LineChart lineChart4 = (LineChart) ((ModelObserver) this.target).view.findViewById(R.id.lineChart);
                    Intrinsics.checkExpressionValueIsNotNull(lineChart4, "lineChart");
                    lineChart4.getAxisLeft().addLimitLine(meanLine);
                }
                LineChart lineChart1 = (LineChart) ((ModelObserver) this.target).view.findViewById(R.id.lineChart);
                Intrinsics.checkExpressionValueIsNotNull(lineChart1, "lineChart");
                // The data is set after the axes and limit lines are configured for this same
                // statistics value.
                lineChart1.setData(statistics.buildChartData());
                return Unit.INSTANCE;
            case 1:
                break;
        }
        Intrinsics.checkParameterIsNotNull(statistics, "$receiver");
        // The count shown is the size of the solves list, so an empty list shows 0.
        int count = statistics.solves.size();
        SolveRecord maxSolve = statistics.maxSolve;
        SolveRecord minSolve = statistics.minSolve;
        View view1 = ((ModelObserver) this.target).view;
        TextView textView = (TextView) view1.findViewById(R.id.time);
        Intrinsics.checkExpressionValueIsNotNull(textView, "time");
        // A mean of zero or less shows "--" instead of a formatted time. For example, mean 0 gives
        // "--".
        textView.setText(statistics.mean > 0L ? SessionManager.instance.getTimerSetting().formatTime(statistics.mean) : "--");
        View view4 = ((ModelObserver) this.target).view;
        TextView textView4 = (TextView) view4.findViewById(R.id.count);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "count");
        textView4.setText(String.valueOf(count));
        View view3 = ((ModelObserver) this.target).view;
        Intrinsics.checkExpressionValueIsNotNull(view3, "this@with");
        TextView textView3 = (TextView) view3.findViewById(R.id.best);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "this@with.best");
        // A Timed max solve is formatted from its millis by the timer setting, and any other
        // SolveTime kind is shown through its string form.
        textView3.setText(maxSolve.solveTime instanceof SolveTime.Timed
                ? SessionManager.instance.getTimerSetting().formatTime(((SolveTime.Timed) maxSolve.solveTime).millis)
                : String.valueOf(statistics.maxSolve.solveTime));
        View view2 = ((ModelObserver) this.target).view;
        Intrinsics.checkExpressionValueIsNotNull(view2, "this@with");
        TextView textView2 = (TextView) view2.findViewById(R.id.worst);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "this@with.worst");
        SolveTime worstTime = minSolve.solveTime;
        // The worst field follows the same rule, applied to the min solve.
        textView2.setText(worstTime instanceof SolveTime.Timed
                ? SessionManager.instance.getTimerSetting().formatTime(((SolveTime.Timed) minSolve.solveTime).millis)
                : String.valueOf(worstTime));
        return Unit.INSTANCE;
    }

    /**
     * id picks the chart branch (0) or the text branch (1). target must be a ModelObserver, or
     * invoke fails with ClassCastException.
     */
    public ChartBinder(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }

    /**
     * For a bare item view, as CaseStatisticsBinder passes it.
     */
    public ChartBinder(int id, View view) {
        this(id, (Object) new ModelObserver(view));
    }
}
