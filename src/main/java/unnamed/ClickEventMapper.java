/*
 * Turns an ImageView into an RxJava Observable that emits Unit once per click by mapping
 * RxBinding's click stream through VoidToUnit. Both instances build the same stream. Each call
 * returns a new Observable, and RxBinding sets the view's click listener only when that Observable
 * is subscribed.
 */
package unnamed;

import android.widget.ImageView;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClickEventMapper extends Lambda<Observable<Unit>> implements Function1<ImageView, Observable<Unit>> {
    public final int index;

    public static final ClickEventMapper CLICKS = new ClickEventMapper(0);
    public static final ClickEventMapper CLICKS_UNIT = new ClickEventMapper(1);

    public ClickEventMapper(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Observable<Unit> invoke(final ImageView view) {
        switch (this.index) {
            case 0:
                return com.jakewharton.rxbinding2.view.RxView
                        .clicks(view)
                        .map(com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
            case 1:
                return com.jakewharton.rxbinding2.view.RxView
                        .clicks(view)
                        .map(com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
            default:
                throw null;
        }
    }
}
