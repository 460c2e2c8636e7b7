/*
 * Supplies MaterialDialog callbacks that accept the dialog and do nothing more than check it for
 * null.
 */
package unnamed;

/**
 * Both modes return kotlin.Unit.INSTANCE after the same call, so the two instances behave identically and differ
 * only in mode.
 */
public final class NoOpEventHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<com.afollestad.materialdialogs.MaterialDialog, kotlin.Unit> {
    public static final NoOpEventHandler PRIMARY = new NoOpEventHandler(0);
    public static final NoOpEventHandler SECONDARY = new NoOpEventHandler(1);
    /**
     * Only values 0 and 1 are valid; any other value makes invoke throw a NullPointerException.
     */
    public final int mode;

    public NoOpEventHandler(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final kotlin.Unit invoke(com.afollestad.materialdialogs.MaterialDialog obj) {
        switch (mode) {
            case 0:
                // The only effect is the null check, which throws and names the parameter "it"
                // when the dialog is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
                return kotlin.Unit.INSTANCE;
            default:
                // Reached only for a mode other than 0 or 1.
                throw null;
        }
    }
}
