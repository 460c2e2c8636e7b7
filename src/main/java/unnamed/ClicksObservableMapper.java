package unnamed;

import android.widget.TextView;

/**
 * Each mode turns a TextView into a new l4.d.y.e.d.v built around a click source and com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE.
 * Every call creates a fresh object.
 */
public final class ClicksObservableMapper extends o4.n.c.j implements o4.n.b.l<TextView, l4.d.k<o4.h>> {
    public static final ClicksObservableMapper PRIMARY = new ClicksObservableMapper(0);
    public static final ClicksObservableMapper SECONDARY = new ClicksObservableMapper(1);
    public static final ClicksObservableMapper TERTIARY = new ClicksObservableMapper(2);
    public static final ClicksObservableMapper QUATERNARY = new ClicksObservableMapper(3);
    public static final ClicksObservableMapper QUINARY = new ClicksObservableMapper(4);
    public final int mode;

    public ClicksObservableMapper(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Object c(Object obj) {
        switch (mode) {
            case 0:
                TextView $receiver = (TextView) obj;
                // Modes 0, 1, 2 and 4 build identical results through d.i.b.b.a.J.
                l4.d.k clicks = com.jakewharton.rxbinding2.view.RxView.clicks($receiver);
                l4.d.y.e.d.v map = new l4.d.y.e.d.v<>(clicks, com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
                o4.n.c.i.b(map, "RxView.clicks(this).map(VoidToUnit)");
                return map;
            case 1:
                l4.d.k clicks1 = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) obj);
                l4.d.y.e.d.v map1 = new l4.d.y.e.d.v<>(clicks1, com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
                o4.n.c.i.b(map1, "RxView.clicks(this).map(VoidToUnit)");
                return map1;
            case 2:
                l4.d.k clicks2 = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) obj);
                l4.d.y.e.d.v map2 = new l4.d.y.e.d.v<>(clicks2, com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
                o4.n.c.i.b(map2, "RxView.clicks(this).map(VoidToUnit)");
                return map2;
            case 3:
                TextView receiver$0 = (TextView) obj;
                o4.n.c.i.e(receiver$0, "$receiver");
                // Mode 3 constructs d.l.a.d.a directly instead of calling d.i.b.b.a.J. It is the
                // only mode that passes the view to o4.n.c.i.e first.
                io.reactivex.Observable<Object> clicks3 = com.jakewharton.rxbinding2.view.RxView.clicks(receiver$0);
                l4.d.y.e.d.v map3 = new l4.d.y.e.d.v<>(clicks3, com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
                o4.n.c.i.b(map3, "RxView.clicks(this).map(VoidToUnit)");
                return map3;
            case 4:
                TextView receiver$02 = (TextView) obj;
                l4.d.k clicks4 = com.jakewharton.rxbinding2.view.RxView.clicks(receiver$02);
                l4.d.y.e.d.v map4 = new l4.d.y.e.d.v<>(clicks4, com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
                o4.n.c.i.b(map4, "RxView.clicks(this).map(VoidToUnit)");
                return map4;
            default:
                // Modes above 4 throw NullPointerException.
                throw null;
        }
    }
}
