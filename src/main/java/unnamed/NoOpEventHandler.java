package unnamed;

/**
 * Both modes return o4.h.a after the same call, so the two instances behave identically and differ
 * only in mode.
 */
public final class NoOpEventHandler extends o4.n.c.j implements o4.n.b.l<com.afollestad.materialdialogs.MaterialDialog, o4.h> {
    public static final NoOpEventHandler PRIMARY = new NoOpEventHandler(0);
    public static final NoOpEventHandler SECONDARY = new NoOpEventHandler(1);
    public final int mode;

    public NoOpEventHandler(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Object c(Object obj) {
        switch (mode) {
            case 0:
                o4.n.c.i.e((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
                return o4.h.a;
            case 1:
                o4.n.c.i.e((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
                return o4.h.a;
            default:
                throw null;
        }
    }
}
