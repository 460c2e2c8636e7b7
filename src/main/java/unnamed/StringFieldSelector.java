/*
 * Selects one string field of a PuzzleModel by mode: remark in mode 0, selectedId in mode 1 and
 * serialization in mode 2. Three constants hold the modes, and three more names point to the same
 * instances.
 */
package unnamed;

import app.algorithmlist.PuzzleModel;

public final class StringFieldSelector extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<PuzzleModel, String> {
    public static final StringFieldSelector PRIMARY = new StringFieldSelector(0);
    public static final StringFieldSelector SECONDARY = new StringFieldSelector(1);
    public static final StringFieldSelector TERTIARY = new StringFieldSelector(2);
    // The practice screen's names: the selected data id reloads the puzzle, the serialization
    // gives its image and the remark is shown as it is.
    public static final StringFieldSelector algorithm = SECONDARY;
    /**
     * The alias names refer to the same objects as the constants: algorithm is SECONDARY
     * (selectedId), playState is TERTIARY (serialization) and proficiency is PRIMARY (remark).
     */
    public static final StringFieldSelector playState = TERTIARY;
    public static final StringFieldSelector proficiency = PRIMARY;
    /**
     * Any value outside 0 to 2 makes invoke throw a NullPointerException.
     */
    public final int mode;

    public StringFieldSelector(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final String invoke(PuzzleModel obj) {
        switch (mode) {
            case 0:
                PuzzleModel receiver$0 = (PuzzleModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
                // Returns remark directly, with no formatting.
                return receiver$0.remark;
            case 1:
                PuzzleModel receiver$02 = (PuzzleModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$02, "$receiver");
                // Mode 1 returns selectedId, which the algorithm alias selects.
                return receiver$02.selectedId;
            case 2:
                PuzzleModel receiver$03 = (PuzzleModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$03, "$receiver");
                // Mode 2 returns serialization, which the playState alias selects.
                return receiver$03.serialization;
            default:
                throw null;
        }
    }
}
