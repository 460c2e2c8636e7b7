/*
 * The clicks come from RxBinding's RxView.clicks, and VoidToUnit maps each one to kotlin.Unit. The
 * kind fixed at construction only decides where that work happens: kind 1 returns inside the
 * switch and kind 0 breaks to the shared tail.
 */
package unnamed;

import android.widget.ImageView;

import io.reactivex.Observable;

/**
 * Turns an ImageView into a stream of clicks mapped to kotlin.Unit. Both kinds build the same stream.
 */
public final class ClickObservable extends kotlin.jvm.internal.Lambda<Observable<kotlin.Unit>>
    implements kotlin.jvm.functions.Function1<ImageView, Observable<kotlin.Unit>>
{
    public static final ClickObservable kind0 = new ClickObservable(0);
    public static final ClickObservable kind1 = new ClickObservable(1);
    /**
     * Only 0 and 1 are accepted. Any other value reaches the default branch and throws a
     * NullPointerException.
     */
    public final int kind;

    @Override
    public final Observable<kotlin.Unit> invoke(ImageView view)
    { Object obj = view;
        switch(kind)
        {
        default:
            throw null;
        case 1: // '\001'
            // RxView.clicks registers a click listener on the view when the stream is subscribed,
            // so the view's listener belongs to this stream while it is subscribed.
            obj = com.jakewharton.rxbinding2.view.RxView.clicks((ImageView)obj);
            obj = ((Observable) (obj)).map(com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(obj, "RxView.clicks(this).map(VoidToUnit)");
            return (Observable<kotlin.Unit>) obj;

        case 0: // '\0'
            obj = com.jakewharton.rxbinding2.view.RxView.clicks((ImageView)obj);
            break;
        }
        obj = ((Observable) (obj)).map(com.jakewharton.rxbinding2.internal.VoidToUnit.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(obj, "RxView.clicks(this).map(VoidToUnit)");
        return (Observable<kotlin.Unit>) obj;
    }

    public ClickObservable(int i)
    {
        super(1);
        kind = i;
    }
}
