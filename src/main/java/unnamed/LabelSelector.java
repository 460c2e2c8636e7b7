/*
 * Picks a text field from a TitleDescriptionModel by kind. Kind 0 returns the title and kind 1 the
 * description. Any other kind throws NullPointerException when invoked. ONE and ZERO are shared
 * instances of the two handled kinds.
 */
package unnamed;

import app.ui.items.titledescription.TitleDescriptionModel;

public final class LabelSelector extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<TitleDescriptionModel, String> {
    public static final LabelSelector ONE = new LabelSelector(1);
    public static final LabelSelector ZERO = new LabelSelector(0);
    public final int kind;

    @Override
    public final String invoke(TitleDescriptionModel obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                TitleDescriptionModel titleDescriptionModel = (TitleDescriptionModel) obj;
                // A null model is rejected here with an exception and never reaches the field
                // read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleDescriptionModel, "$receiver");
                return titleDescriptionModel.description;
            }
            throw null;
        }
        TitleDescriptionModel titleDescriptionModel2 = (TitleDescriptionModel) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleDescriptionModel2, "$receiver");
        return titleDescriptionModel2.title;
    }

    public LabelSelector(int i) {
        super(1);
        this.kind = i;
    }
}
