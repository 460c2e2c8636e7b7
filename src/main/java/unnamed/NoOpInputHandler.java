package unnamed;

/**
 * Same shape as NoOpEventHandler: both modes return o4.h.a after the same call, so PRIMARY and
 * SECONDARY behave identically.
 */
public final class NoOpInputHandler extends o4.n.c.j implements o4.n.b.l<com.afollestad.materialdialogs.MaterialDialog, o4.h> {
    public static final NoOpInputHandler PRIMARY = new NoOpInputHandler(0);
    public static final NoOpInputHandler SECONDARY = new NoOpInputHandler(1);
    public final int mode;

    public NoOpInputHandler(int mode) {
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
