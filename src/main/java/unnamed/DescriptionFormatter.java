/*
 * Extracts display text from a BaseTimerModel: mode 0 joins the count and overall summaries, and
 * mode 1 returns the scramble. A null model fails the parameter check, and any other mode throws a
 * NullPointerException.
 */
package unnamed;

import app.solve.input.BaseTimerModel;

public final class DescriptionFormatter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<BaseTimerModel, String> {
    public static final DescriptionFormatter PRIMARY = new DescriptionFormatter(0);
    public static final DescriptionFormatter SECONDARY = new DescriptionFormatter(1);
    public final int mode;

    public DescriptionFormatter(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final String invoke(BaseTimerModel obj) {
        switch (mode) {
            case 0:
                BaseTimerModel receiver$0 = (BaseTimerModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
                // Joins the two fields with a newline. For example, countInfo "5" and overallInfo
                // "avg 12" give "5", a line break, then "avg 12".
                return receiver$0.countInfo + "\n" + receiver$0.overallInfo;
            case 1:
                BaseTimerModel receiver$02 = (BaseTimerModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$02, "$receiver");
                // Returns the scramble string unchanged.
                return receiver$02.scramble;
            default:
                throw null;
        }
    }
}
