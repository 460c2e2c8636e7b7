/*
 * Turns a MaterialCardView into an Observable that emits Unit on each click of that card. Indexes
 * 0, 1 and 2 run the same body: RxBinding 2's RxView.clicks on the card, mapped through
 * VoidToUnit.INSTANCE. Any other index throws NullPointerException when invoked. The three shared
 * instances first, second and third are built here. Separately, steps, undo and play are one
 * RxBinding 3 function that takes any View and returns its click stream directly, with no mapping
 * step.
 */
package unnamed;

import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardClicksMapper extends Lambda<io.reactivex.Observable<Unit>> implements Function1<MaterialCardView, io.reactivex.Observable<Unit>> {
    /** Selects which of the merged lambda bodies runs. */
    public final int index;

    public CardClicksMapper(int i) {
        super(1);
        this.index = i;
    }

    @Override
    public final io.reactivex.Observable<Unit> invoke(MaterialCardView obj) {
        // The index is final, so a given instance takes the same branch on every call; only the
        // instance chosen decides the path.
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    io.reactivex.Observable clicks = com.jakewharton.rxbinding2.view.RxView.clicks((MaterialCardView) obj);
                    com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
                    io.reactivex.Observable mapped = clicks.map(constantMapper);
                    // checkExpressionValueIsNotNull throws IllegalStateException naming the
                    // expression if map returned null, so invoke never hands a null stream to its
                    // caller.
                    Intrinsics.checkExpressionValueIsNotNull(mapped, "RxView.clicks(this).map(VoidToUnit)");
                    return mapped;
                }
                // Only an index other than 0, 1 or 2 reaches this point. Construction accepts any
                // int, so a bad index surfaces here as a NullPointerException on the first invoke,
                // not at construction.
                throw null;
            }
            io.reactivex.Observable clicks2 = com.jakewharton.rxbinding2.view.RxView.clicks((MaterialCardView) obj);
            com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper2 = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
            io.reactivex.Observable mapped2 = clicks2.map(constantMapper2);
            Intrinsics.checkExpressionValueIsNotNull(mapped2, "RxView.clicks(this).map(VoidToUnit)");
            return mapped2;
        }
        // Each call maps the result of RxView.clicks with the shared com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE, so no
        // two calls return the same stream object.
        io.reactivex.Observable clicks3 = com.jakewharton.rxbinding2.view.RxView.clicks((MaterialCardView) obj);
        com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper3 = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
        io.reactivex.Observable mapped3 = clicks3.map(constantMapper3);
        Intrinsics.checkExpressionValueIsNotNull(mapped3, "RxView.clicks(this).map(VoidToUnit)");
        return mapped3;
    }

    /**
     * Instances carry only the index, so one shared instance can be used for any number of cards.
     */
    public static final CardClicksMapper first = new CardClicksMapper(0);
    public static final CardClicksMapper second = new CardClicksMapper(1);
    public static final CardClicksMapper third = new CardClicksMapper(2);

    /** Clicks of any view (the practice screen's buttons are plain layouts, not cards). */
    public static final Function1<android.view.View, io.reactivex.Observable<Unit>> steps =
            view -> com.jakewharton.rxbinding3.view.RxView.clicks(view);
    /**
     * undo and play hold the very same function object as steps, so a reference comparison treats
     * all three as equal.
     */
    public static final Function1<android.view.View, io.reactivex.Observable<Unit>> undo = steps;
    public static final Function1<android.view.View, io.reactivex.Observable<Unit>> play = steps;
}
