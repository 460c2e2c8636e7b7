/*
 * Handles taps on statistics views by opening a detail screen, and only when the tapped figure
 * refers to real data. The owner supplies the Android context and the session id. The target
 * supplies the figure: a rolling window in modes 0 to 2, and whole-session extremes in modes 3 and
 * 4. Modes 0 to 2 open AverageDetailActivity, and modes 3 and 4 open SolveDetailActivity for a
 * single solve.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.milerix.app.ui.base.solve.SolveDetailActivity;
import com.milerix.app.ui.timer.AverageDetailActivity;

import app.chart.bar.RollingStatistic;
import app.chart.bar.SessionStatistics;
import app.chart.bar.SolveTime;
import app.solve.input.option.StatisticsFragment;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; a value outside 0 to 4 makes a click throw a
     * NullPointerException.
     */
    public final int mode;
    /**
     * Always cast to StatisticsFragment, which supplies requireContext and getSessionId.
     */
    public final Object owner;
    /**
     * Cast to RollingStatistic in modes 0 to 2 and to SessionStatistics in modes 3 and 4, so it
     * must match the mode given.
     */
    public final Object target;

    public ClickListener(int mode, Object owner, Object target) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        String cube_type;
        switch (mode) {
            case 0:
                // A best value equal to SolveTime.Skipped means there is no result to show, so the
                // tap is ignored.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(((RollingStatistic) target).getBest(), SolveTime.Skipped.INSTANCE)) {
                    Context requireContext = ((StatisticsFragment) owner).requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // The final argument tells the detail screen which value was tapped: 2 for
                    // best, 1 for worst and 0 for current.
                    AverageDetailActivity.start(requireContext, ((StatisticsFragment) owner).getSessionId(), ((RollingStatistic) target).getWindowSize(), 2);
                    return;
                }
                return;
            case 1:
                if (!kotlin.jvm.internal.Intrinsics.areEqual(((RollingStatistic) target).getWorst(), SolveTime.Skipped.INSTANCE)) {
                    Context requireContext2 = ((StatisticsFragment) owner).requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    AverageDetailActivity.start(requireContext2, ((StatisticsFragment) owner).getSessionId(), ((RollingStatistic) target).getWindowSize(), 1);
                    return;
                }
                return;
            case 2:
                // Current uses the same Skipped guard, and it passes 0 as the selector.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(((RollingStatistic) target).getCurrent(), SolveTime.Skipped.INSTANCE)) {
                    Context requireContext3 = ((StatisticsFragment) owner).requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    AverageDetailActivity.start(requireContext3, ((StatisticsFragment) owner).getSessionId(), ((RollingStatistic) target).getWindowSize(), 0);
                    return;
                }
                return;
            case 3:
                // An empty solve id stands for no solve, so the detail screen opens only when the
                // id has at least one character.
                cube_type = ((SessionStatistics) target).getMaxSolve().getSolveId();
                if (cube_type.length() > 0) {
                    Context requireContext4 = ((StatisticsFragment) owner).requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                    SolveDetailActivity.Companion.start(requireContext4, cube_type, null);
                    return;
                }
                return;
            case 4:
                // Mode 4 repeats mode 3, but for the minimum solve instead of the maximum.
                cube_type = ((SessionStatistics) target).getMinSolve().getSolveId();
                if (cube_type.length() > 0) {
                    Context requireContext5 = ((StatisticsFragment) owner).requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                    SolveDetailActivity.Companion.start(requireContext5, cube_type, null);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
