/*
 * Exposes an ImageView's clicks as an Observable<Unit>. For each index from 0 to 4, it calls
 * RxBinding 2's RxView.clicks on the view and maps the events through VoidToUnit.INSTANCE. All
 * five branches are identical. The index therefore only decides between returning that stream and
 * throwing NullPointerException, which happens for any index outside 0 to 4. Five shared instances
 * are kept as static fields, and each is reachable under a lower-case and an upper-case name.
 */
package unnamed;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageClicksMapper extends Lambda<io.reactivex.Observable<Unit>> implements Function1<ImageView, io.reactivex.Observable<Unit>> {
    /** Selects which of the merged lambda bodies runs. */
    public final int index;

    public ImageClicksMapper(int i) {
        super(1);
        this.index = i;
    }

    @Override
    public final io.reactivex.Observable<Unit> invoke(ImageView obj) {
        // The nested checks test 0, 1, 2, 3 and 4 in turn. Each matching branch returns, so
        // exactly one body runs per call.
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            io.reactivex.Observable clicks = com.jakewharton.rxbinding2.view.RxView.clicks((ImageView) obj);
                            com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
                            io.reactivex.Observable mapped = clicks.map(constantMapper);
                            // This check throws IllegalStateException if map returned null, so a
                            // null stream never leaves invoke. The other branches repeat the same
                            // check.
                            Intrinsics.checkExpressionValueIsNotNull(mapped, "RxView.clicks(this).map(VoidToUnit)");
                            return mapped;
                        }
                        // Reached only when the index is not 0 to 4. The throw null statement
                        // raises NullPointerException when invoke is called, not when the instance
                        // is constructed.
                        throw null;
                    }
                    io.reactivex.Observable clicks2 = com.jakewharton.rxbinding2.view.RxView.clicks((ImageView) obj);
                    com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper2 = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
                    io.reactivex.Observable mapped2 = clicks2.map(constantMapper2);
                    Intrinsics.checkExpressionValueIsNotNull(mapped2, "RxView.clicks(this).map(VoidToUnit)");
                    return mapped2;
                }
                io.reactivex.Observable clicks3 = com.jakewharton.rxbinding2.view.RxView.clicks((ImageView) obj);
                com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper3 = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
                io.reactivex.Observable mapped3 = clicks3.map(constantMapper3);
                Intrinsics.checkExpressionValueIsNotNull(mapped3, "RxView.clicks(this).map(VoidToUnit)");
                return mapped3;
            }
            io.reactivex.Observable clicks4 = com.jakewharton.rxbinding2.view.RxView.clicks((ImageView) obj);
            com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper4 = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
            io.reactivex.Observable mapped4 = clicks4.map(constantMapper4);
            Intrinsics.checkExpressionValueIsNotNull(mapped4, "RxView.clicks(this).map(VoidToUnit)");
            return mapped4;
        }
        // The result of RxView.clicks is mapped with the shared constant com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE.
        // Each call builds its own wrapper, so two calls on one view never return the same object.
        io.reactivex.Observable clicks5 = com.jakewharton.rxbinding2.view.RxView.clicks((ImageView) obj);
        com.jakewharton.rxbinding2.internal.VoidToUnit constantMapper5 = com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE;
        io.reactivex.Observable mapped5 = clicks5.map(constantMapper5);
        Intrinsics.checkExpressionValueIsNotNull(mapped5, "RxView.clicks(this).map(VoidToUnit)");
        return mapped5;
    }

    /**
     * An instance holds nothing but its index, so one shared instance can serve every image view
     * that needs it.
     */
    public static final ImageClicksMapper first = new ImageClicksMapper(0);
    public static final ImageClicksMapper second = new ImageClicksMapper(1);
    public static final ImageClicksMapper third = new ImageClicksMapper(2);
    public static final ImageClicksMapper fourth = new ImageClicksMapper(3);
    /**
     * This line and the four above must stay before the FIRST to FIFTH aliases. Java runs static
     * initialisers in textual order, and an alias placed before its source field would read null.
     */
    public static final ImageClicksMapper fifth = new ImageClicksMapper(4);

    /** The same mappers under the names the timer screen uses. */
    public static final ImageClicksMapper FIRST = first, SECOND = second, THIRD = third, FOURTH = fourth, FIFTH = fifth;
}
