package unnamed;

import app.solve.sync.SyncDataModel;

/**
 * Both modes return o4.h.a whatever the SyncDataModel holds. The two instances behave the same and
 * differ only in mode.
 */
public final class NoOpFunction<T, R> implements l4.d.x.f {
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
                o4.n.c.i.e((SyncDataModel) obj, "it");
                return o4.h.a;
            case 1:
                o4.n.c.i.e((SyncDataModel) obj, "it");
                return o4.h.a;
            default:
                throw null;
        }
    }
}
