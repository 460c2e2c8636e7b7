/*
 * Two Boolean predicates over a CompetitionModel, picked by index. Index 0 is true when the times
 * and scrambles lists have the same size, and index 1 returns the model's finish flag. The two
 * static instances cover both indexes.
 */
package unnamed;

import app.competition.CompetitionModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompletionChecker extends Lambda<Boolean> implements Function1<CompetitionModel, Boolean> {
    public final int index;
    public static final CompletionChecker zeroInstance = new CompletionChecker(0);
    public static final CompletionChecker oneInstance = new CompletionChecker(1);

    public CompletionChecker(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Boolean invoke(CompetitionModel p1) {
        CompetitionModel model;
        boolean result;
        switch (this.index) {
            case 0:
                model = (CompetitionModel) p1;
                // A null model throws here, before either list is read.
                Intrinsics.checkNotNullParameter(model, "$receiver");
                // Every scramble has a recorded time
                result = model.times.size() == model.scrambles.size();
                // For example, 5 times against 5 scrambles gives true and 4 against 5 gives false.
                // Two empty lists also give true.
                return result;
            case 1:
                model = (CompetitionModel) p1;
                Intrinsics.checkNotNullParameter(model, "$receiver");
                result = model.finish;
                return result;
            default:
                throw null;
        }
    }
}
