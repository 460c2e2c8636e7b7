package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback that only rejects a null dialog and returns Unit. Both indices behave the same.
 */
public final class NoOpDialogAction extends Lambda implements Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> {
    /** Selects which of the merged lambda bodies runs. */
    public final int index;

    public NoOpDialogAction(int i) {
        super(1);
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                Intrinsics.checkNotNullParameter((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
                return Unit.INSTANCE;
            }
            // Any index other than 0 or 1 throws a NullPointerException.
            throw null;
        }
        Intrinsics.checkNotNullParameter((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
        return Unit.INSTANCE;
    }

    public static final NoOpDialogAction first = new NoOpDialogAction(0);
    public static final NoOpDialogAction second = new NoOpDialogAction(1);
}
