package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a TextView into the stream described by "RxView.clicks(this).map(VoidToUnit)". Both
 * indices build the same stream, so zeroInstance and oneInstance behave alike.
 */
public final class ViewClickObservable extends Lambda implements Function1<TextView, l4.d.k<Unit>> {
    public final int index;
    public static final ViewClickObservable zeroInstance = new ViewClickObservable(0);
    public static final ViewClickObservable oneInstance = new ViewClickObservable(1);

    public ViewClickObservable(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {
        l4.d.k clicks;
        com.jakewharton.rxbinding2.internal.VoidToUnit mapper;
        l4.d.y.e.d.v mapped;
        switch (this.index) {
            case 0:
                clicks = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) p1);
                mapper = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
                // A new stream object is built on every invoke.
                mapped = new l4.d.y.e.d.v<>(clicks, mapper);
                Intrinsics.b(mapped, "RxView.clicks(this).map(VoidToUnit)");
                return mapped;
            case 1:
                clicks = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) p1);
                mapper = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
                mapped = new l4.d.y.e.d.v<>(clicks, mapper);
                Intrinsics.b(mapped, "RxView.clicks(this).map(VoidToUnit)");
                return mapped;
            default:
                throw null;
        }
    }
}
