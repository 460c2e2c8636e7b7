package unnamed;

/**
 * Both kinds ignore the argument and return o4.h.a. ONE and ZERO are shared instances.
 */
public final class EmptyConsumer extends o4.n.c.j implements o4.n.b.l<com.afollestad.materialdialogs.MaterialDialog, o4.h> {
    public static final EmptyConsumer ONE = new EmptyConsumer(1);
    public static final EmptyConsumer ZERO = new EmptyConsumer(0);
    public final int kind;

    @Override
    public final Object c(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                o4.n.c.i.e((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
                return o4.h.a;
            }
            // Any kind other than 0 or 1 reaches "throw null", which throws NullPointerException.
            throw null;
        }
        o4.n.c.i.e((com.afollestad.materialdialogs.MaterialDialog) obj, "it");
        return o4.h.a;
    }

    public EmptyConsumer(int i) {
        super(1);
        this.kind = i;
    }
}
