/*
 * Reads a SessionStatistics from a model: kind 0 returns the statistics field of StatisticsModel.
 * Kind 1 casts the input to SessionCaseModel and returns its statisticsData.
 */
package unnamed;

import app.box.casestats.SessionCaseModel;
import app.box.casestats.StatisticsModel;
import app.chart.bar.SessionStatistics;

public final class ValueGetter extends kotlin.jvm.internal.Lambda<SessionStatistics>
    implements kotlin.jvm.functions.Function1<StatisticsModel, SessionStatistics>
{
    public static final ValueGetter statisticsGetter = new ValueGetter(0);
    public static final ValueGetter statisticsDataGetter = new ValueGetter(1);
    /**
     * Values other than 0 and 1 hit the default branch and throw a NullPointerException.
     */
    public final int kind;

    @Override
    public final SessionStatistics invoke(StatisticsModel obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 1: // '\001'
            obj = (StatisticsModel)obj;
            // Kind 1 requires the input to be a SessionCaseModel. Any other StatisticsModel fails
            // this cast with a ClassCastException.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((SessionCaseModel) (obj)), "$receiver");
            return ((SessionCaseModel) (obj)).statisticsData;

        case 0: // '\0'
            obj = (StatisticsModel)obj;
            break;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((StatisticsModel) (obj)), "$receiver");
        return ((StatisticsModel) (obj)).statistics;
    }

    public ValueGetter(int i)
    {
        super(1);
        kind = i;
    }
}
