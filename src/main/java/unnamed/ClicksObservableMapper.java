/*
 * Turns a TextView into an RxJava Observable that emits kotlin.Unit once for each click. Every
 * mode, mode 3 included, calls RxView.clicks on the view and maps its items through VoidToUnit.
 * The five modes therefore produce the same kind of stream. They differ only in whether the view
 * is null-checked first. The five shared constants cover modes 0 to 4.
 */
package unnamed;

import android.widget.TextView;

/**
 * Each mode turns a TextView into a click source mapped with com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE.
 * Every call creates a fresh object.
 */
public final class ClicksObservableMapper extends kotlin.jvm.internal.Lambda<io.reactivex.Observable<kotlin.Unit>> implements kotlin.jvm.functions.Function1<TextView, io.reactivex.Observable<kotlin.Unit>> {
    /**
     * Five shared instances of modes 0 to 4; callers pick one by constant rather than by building
     * new instances.
     */
    public static final ClicksObservableMapper PRIMARY = new ClicksObservableMapper(0);
    public static final ClicksObservableMapper SECONDARY = new ClicksObservableMapper(1);
    public static final ClicksObservableMapper TERTIARY = new ClicksObservableMapper(2);
    public static final ClicksObservableMapper QUATERNARY = new ClicksObservableMapper(3);
    public static final ClicksObservableMapper QUINARY = new ClicksObservableMapper(4);
    /**
     * Read on each invoke to choose a branch; any value outside 0 to 4 throws a
     * NullPointerException.
     */
    public final int mode;

    public ClicksObservableMapper(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final io.reactivex.Observable<kotlin.Unit> invoke(TextView obj) {
        switch (mode) {
            case 0:
                TextView $receiver = (TextView) obj;
                // Modes 0, 1, 2 and 4 build identical results through RxView.clicks.
                io.reactivex.Observable clicks = com.jakewharton.rxbinding2.view.RxView.clicks($receiver);
                // VoidToUnit replaces each item that RxView.clicks emits with kotlin.Unit, so
                // subscribers receive Unit and not the library's own item type.
                io.reactivex.Observable map = clicks.map(com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
                // Throws if map returned null; the string appears only in the error message.
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(map, "RxView.clicks(this).map(VoidToUnit)");
                return map;
            case 1:
                io.reactivex.Observable clicks1 = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) obj);
                io.reactivex.Observable map1 = clicks1.map(com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(map1, "RxView.clicks(this).map(VoidToUnit)");
                return map1;
            case 2:
                io.reactivex.Observable clicks2 = com.jakewharton.rxbinding2.view.RxView.clicks((TextView) obj);
                io.reactivex.Observable map2 = clicks2.map(com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(map2, "RxView.clicks(this).map(VoidToUnit)");
                return map2;
            case 3:
                TextView receiver$0 = (TextView) obj;
                // When obj is null, this check throws and names $receiver; it is the only branch
                // that checks the view before using it.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
                // Mode 3 builds the click stream directly instead of calling RxView.clicks. It is the
                // only mode that passes the view to Intrinsics.checkNotNullParameter first.
                io.reactivex.Observable clicks3 = com.jakewharton.rxbinding2.view.RxView.clicks(receiver$0);
                io.reactivex.Observable map3 = clicks3.map(com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(map3, "RxView.clicks(this).map(VoidToUnit)");
                return map3;
            case 4:
                TextView receiver$02 = (TextView) obj;
                io.reactivex.Observable clicks4 = com.jakewharton.rxbinding2.view.RxView.clicks(receiver$02);
                io.reactivex.Observable map4 = clicks4.map(com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(map4, "RxView.clicks(this).map(VoidToUnit)");
                return map4;
            default:
                // Reached only for a mode outside 0 to 4, and it throws a NullPointerException.
                throw null;
        }
    }
}
