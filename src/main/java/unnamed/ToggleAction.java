package unnamed;

/**
 * All four kinds do the same thing. The integer argument is only unboxed, so a null argument
 * throws NullPointerException, and its value is ignored.
 */
public final class ToggleAction extends o4.n.c.j implements o4.n.b.l<Integer, o4.h> {
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object callback;

    @Override
    public final Object c(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        ((Number) obj).intValue();
                        // Only whether value is non-null is passed on, never value itself.
                        d.a.a.f.k((com.afollestad.materialdialogs.MaterialDialog) this.target, this.value != null, (o4.n.b.p) this.callback);
                        return o4.h.a;
                    }
                    throw null;
                }
                ((Number) obj).intValue();
                d.a.a.f.k((com.afollestad.materialdialogs.MaterialDialog) this.target, this.value != null, (o4.n.b.p) this.callback);
                return o4.h.a;
            }
            ((Number) obj).intValue();
            d.a.a.f.k((com.afollestad.materialdialogs.MaterialDialog) this.target, this.value != null, (o4.n.b.p) this.callback);
            return o4.h.a;
        }
        ((Number) obj).intValue();
        d.a.a.f.k((com.afollestad.materialdialogs.MaterialDialog) this.target, this.value != null, (o4.n.b.p) this.callback);
        return o4.h.a;
    }

    public ToggleAction(int i, Object obj, Object obj2, Object obj3) {
        super(1);
        this.kind = i;
        this.target = obj;
        this.value = obj2;
        this.callback = obj3;
    }
}
