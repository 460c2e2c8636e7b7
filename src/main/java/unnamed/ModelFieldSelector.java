/*
 * Reads one Boolean field of a MainModel, picked by index: 0 returns showWelcome and 1 returns
 * goToEditInfo. The two static instances cover both indexes.
 */
package unnamed;

import app.ui.main.MainModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModelFieldSelector extends Lambda<Boolean> implements Function1<MainModel, Boolean> {
    public final int index;
    public static final ModelFieldSelector zeroInstance = new ModelFieldSelector(0);
    public static final ModelFieldSelector oneInstance = new ModelFieldSelector(1);

    public ModelFieldSelector(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Boolean invoke(MainModel p1) {
        MainModel model;
        boolean result;
        switch (this.index) {
            case 0:
                model = (MainModel) p1;
                // A null model throws here, before showWelcome is read.
                Intrinsics.checkNotNullParameter(model, "$receiver");
                result = model.showWelcome;
                return result;
            case 1:
                model = (MainModel) p1;
                // Same null check as index 0, this time before goToEditInfo is read.
                Intrinsics.checkNotNullParameter(model, "$receiver");
                result = model.goToEditInfo;
                return result;
            default:
                // Any other index throws NullPointerException.
                throw null;
        }
    }
}
