/*
 * Reads one Boolean flag of a CompetitionResultModel, picked by index: 0 returns isRecord and 1
 * returns canShare. The two static instances cover both indexes.
 */
package unnamed;

import app.competition.item.CompetitionResultModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultFlagSelector extends Lambda<Boolean> implements Function1<CompetitionResultModel, Boolean> {
    public final int index;
    public static final ResultFlagSelector zeroInstance = new ResultFlagSelector(0);
    public static final ResultFlagSelector oneInstance = new ResultFlagSelector(1);

    public ResultFlagSelector(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Boolean invoke(CompetitionResultModel p1) {
        CompetitionResultModel model;
        switch (this.index) {
            case 0:
                model = (CompetitionResultModel) p1;
                // A null model throws here, before isRecord is read.
                Intrinsics.checkNotNullParameter(model, "$receiver");
                return model.isRecord;
            case 1:
                model = (CompetitionResultModel) p1;
                // Same null check, this time before canShare is read.
                Intrinsics.checkNotNullParameter(model, "$receiver");
                return model.canShare;
            default:
                // Any other index throws NullPointerException.
                throw null;
        }
    }
}
