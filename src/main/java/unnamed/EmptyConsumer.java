/*
 * Supplies MaterialDialog callbacks whose only work is the non-null check on the dialog. The kind
 * field chooses between two branches that take the same steps. A kind other than 0 or 1 throws
 * NullPointerException when invoked.
 */
package unnamed;

/**
 * Both kinds ignore the argument and return kotlin.Unit.INSTANCE. ONE and ZERO are shared instances.
 */
public final class EmptyConsumer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<com.afollestad.materialdialogs.MaterialDialog, kotlin.Unit> {
    public static final EmptyConsumer ONE = new EmptyConsumer(1);
    public static final EmptyConsumer ZERO = new EmptyConsumer(0);
    public final int kind;

    @Override
    public final kotlin.Unit invoke(com.afollestad.materialdialogs.MaterialDialog obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // A null dialog fails this check with an exception before Unit is returned.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
        return kotlin.Unit.INSTANCE;
    }

    public EmptyConsumer(int i) {
        super(1);
        this.kind = i;
    }
}
