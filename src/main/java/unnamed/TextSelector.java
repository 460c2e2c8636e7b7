/*
 * Reads a string from a SetCaseColorModel by kind. Kind 0 returns its serialization field and kind
 * 1 the label of its inner model. Any other kind throws NullPointerException when invoked. ONE and
 * ZERO are shared instances.
 */
package unnamed;

import app.algorithm.sq1.color.SetCaseColorModel;

public final class TextSelector extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<SetCaseColorModel, String> {
    public static final TextSelector ONE = new TextSelector(1);
    public static final TextSelector ZERO = new TextSelector(0);
    public final int kind;

    @Override
    public final String invoke(SetCaseColorModel obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                SetCaseColorModel setCaseColorModel = (SetCaseColorModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setCaseColorModel, "$receiver");
                // Unlike kind 0, this goes one level deeper, through getModel(), before taking the
                // label.
                return setCaseColorModel.getModel().getLabel();
            }
            throw null;
        }
        SetCaseColorModel setCaseColorModel2 = (SetCaseColorModel) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setCaseColorModel2, "$receiver");
        return setCaseColorModel2.serialization;
    }

    public TextSelector(int i) {
        super(1);
        this.kind = i;
    }
}
