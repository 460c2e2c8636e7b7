/*
 * Reads the scramble text from an ItemSolveDetailScrambleModel. Kinds 0 and 1 take the same steps
 * and both return getScramble(), so ONE and ZERO give equal results for the same model. Any other
 * kind throws NullPointerException when invoked.
 */
package unnamed;

import app.solve.detail.ItemSolveDetailScrambleModel;

public final class StringSelector extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<ItemSolveDetailScrambleModel, String> {
    public static final StringSelector ONE = new StringSelector(1);
    public static final StringSelector ZERO = new StringSelector(0);
    public final int kind;

    @Override
    public final String invoke(ItemSolveDetailScrambleModel obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ItemSolveDetailScrambleModel itemSolveDetailScrambleModel = (ItemSolveDetailScrambleModel) obj;
                // A null model is rejected here with an exception, so getScramble() runs only on a
                // real instance.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemSolveDetailScrambleModel, "$receiver");
                return itemSolveDetailScrambleModel.getScramble();
            }
            throw null;
        }
        ItemSolveDetailScrambleModel itemSolveDetailScrambleModel2 = (ItemSolveDetailScrambleModel) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemSolveDetailScrambleModel2, "$receiver");
        return itemSolveDetailScrambleModel2.getScramble();
    }

    public StringSelector(int i) {
        super(1);
        this.kind = i;
    }
}
