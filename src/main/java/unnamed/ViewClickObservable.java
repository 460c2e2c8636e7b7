/*
 * Turns a TextView into an RxJava Observable that emits Unit on each click, using RxBinding's
 * RxView.clicks mapped through VoidToUnit. Indexes 0 and 1 build the same stream, so the two
 * static instances behave alike.
 */
package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewClickObservable extends Lambda<io.reactivex.Observable<Unit>> implements Function1<TextView, io.reactivex.Observable<Unit>> {
    public final int index;
    public static final ViewClickObservable zeroInstance = new ViewClickObservable(0);
    public static final ViewClickObservable oneInstance = new ViewClickObservable(1);

    public ViewClickObservable(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final io.reactivex.Observable<Unit> invoke(TextView p1) {
        io.reactivex.Observable clicks;
        com.jakewharton.rxbinding2.internal.VoidToUnit mapper;
        io.reactivex.Observable mapped;
        switch (this.index) {
            case 0:
                // Each call builds a new Observable. RxBinding sets the view's click listener only
                // when that Observable is subscribed.
                clicks = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) p1);
                mapper = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
                // VoidToUnit replaces each click item with Unit, so subscribers receive
                // Unit.INSTANCE for every click.
                mapped = clicks.map(mapper);
                // The mapped stream is checked for null before it is returned to the caller.
                Intrinsics.checkExpressionValueIsNotNull(mapped, "RxView.clicks(this).map(VoidToUnit)");
                return mapped;
            case 1:
                clicks = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) p1);
                mapper = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
                mapped = clicks.map(mapper);
                Intrinsics.checkExpressionValueIsNotNull(mapped, "RxView.clicks(this).map(VoidToUnit)");
                return mapped;
            default:
                // Any index other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
