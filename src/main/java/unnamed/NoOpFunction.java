package unnamed;

import app.solve.sync.SyncDataModel;

/**
 * Both modes return kotlin.Unit.INSTANCE whatever the SyncDataModel holds. The two instances behave the same and
 * differ only in mode.
 */
public final class NoOpFunction<T, R> implements io.reactivex.functions.Function {
    public static final NoOpFunction PRIMARY = new NoOpFunction<>(0);
    public static final NoOpFunction SECONDARY = new NoOpFunction<>(1);
    public final int mode;

    public NoOpFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((SyncDataModel) obj, "it");
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((SyncDataModel) obj, "it");
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
