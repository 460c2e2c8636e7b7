/*
 * Turns a TextView into an Observable that emits Unit on each click of that view. Indexes 0, 1 and
 * 2 share one body: RxBinding 2's RxView.clicks on the view, mapped through VoidToUnit.INSTANCE.
 * Any other index throws NullPointerException. Three shared instances, first to third, are built
 * here.
 */
package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextClicksMapper extends Lambda<io.reactivex.Observable<Unit>> implements Function1<TextView, io.reactivex.Observable<Unit>> {
    /** Selects which of the merged lambda bodies runs. */
    public final int index;

    public TextClicksMapper(int i) {
        super(1);
        this.index = i;
    }

    @Override
    public final io.reactivex.Observable<Unit> invoke(TextView obj) {
        // The index is final, so each instance takes the same branch on every call.
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    io.reactivex.Observable clicks = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) obj);
                    com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
                    io.reactivex.Observable mapped = clicks.map(constantMapper);
                    // checkExpressionValueIsNotNull throws IllegalStateException if map returned
                    // null, so callers never receive a null stream.
                    Intrinsics.checkExpressionValueIsNotNull(mapped, "RxView.clicks(this).map(VoidToUnit)");
                    return mapped;
                }
                // Only indexes other than 0, 1 and 2 reach this point. Because the constructor
                // accepts any int, the NullPointerException appears at invoke time, not at
                // construction.
                throw null;
            }
            io.reactivex.Observable clicks2 = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) obj);
            com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper2 = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
            io.reactivex.Observable mapped2 = clicks2.map(constantMapper2);
            Intrinsics.checkExpressionValueIsNotNull(mapped2, "RxView.clicks(this).map(VoidToUnit)");
            return mapped2;
        }
        // Each call maps the result of RxView.clicks with the shared com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE,
        // so separate calls never share one observable object.
        io.reactivex.Observable clicks3 = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) obj);
        com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper3 = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
        io.reactivex.Observable mapped3 = clicks3.map(constantMapper3);
        Intrinsics.checkExpressionValueIsNotNull(mapped3, "RxView.clicks(this).map(VoidToUnit)");
        return mapped3;
    }

    /**
     * Each instance stores only its index, so one shared instance can serve every text view that
     * needs it.
     */
    public static final TextClicksMapper first = new TextClicksMapper(0);
    public static final TextClicksMapper second = new TextClicksMapper(1);
    public static final TextClicksMapper third = new TextClicksMapper(2);
}
