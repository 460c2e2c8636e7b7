package unnamed;

import android.widget.ImageView;

import l4.d.k;
import l4.d.y.e.d.v;

/**
 * Turns an ImageView into a stream of clicks mapped to o4.h. Both kinds build the same stream.
 */
public final class ClickObservable extends o4.n.c.j
    implements o4.n.b.l<ImageView, k<o4.h>>
{
    public static final ClickObservable kind0 = new ClickObservable(0);
    public static final ClickObservable kind1 = new ClickObservable(1);
    public final int kind;

    @Override
    public final Object c(Object obj)
    {
        switch(kind)
        {
        default:
            throw null;
        case 1: // '\001'
            obj = com.jakewharton.rxbinding2.view.RxView.clicks((ImageView)obj);
            obj = new v(((k) (obj)), com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
            // Every call wraps a fresh stream, so separate calls never share one chain.
            o4.n.c.i.b(obj, "RxView.clicks(this).map(VoidToUnit)");
            return obj;

        case 0: // '\0'
            obj = com.jakewharton.rxbinding2.view.RxView.clicks((ImageView)obj);
            break;
        }
        obj = new v(((k) (obj)), com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
        o4.n.c.i.b(obj, "RxView.clicks(this).map(VoidToUnit)");
        return obj;
    }

    public ClickObservable(int i)
    {
        super(1);
        kind = i;
    }
}
