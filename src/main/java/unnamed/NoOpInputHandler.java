/*
 * Provides MaterialDialog callbacks whose only action is a null check on the dialog passed in.
 */
package unnamed;

/**
 * Same shape as NoOpEventHandler: both modes return kotlin.Unit.INSTANCE after the same call, so PRIMARY and
 * SECONDARY behave identically.
 */
public final class NoOpInputHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<com.afollestad.materialdialogs.MaterialDialog, kotlin.Unit> {
    public static final NoOpInputHandler PRIMARY = new NoOpInputHandler(0);
    public static final NoOpInputHandler SECONDARY = new NoOpInputHandler(1);
    /**
     * Must be 0 or 1; any other value reaches `throw null` on each invoke.
     */
    public final int mode;

    public NoOpInputHandler(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final kotlin.Unit invoke(com.afollestad.materialdialogs.MaterialDialog obj) {
        switch (mode) {
            case 0:
                // A null dialog throws here, with "it" as the reported name; a non-null one
                // returns Unit with no side effect.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
                return kotlin.Unit.INSTANCE;
            default:
                // This NullPointerException is the only failure besides the null check.
                throw null;
        }
    }
}
