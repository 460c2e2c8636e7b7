/*
 * Limits an RxJava Observable of strings to its first emission. FIRST (id 0) and SECOND (id 1)
 * both apply take(1), and any other id throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TakeFirstLambda extends Lambda<io.reactivex.Observable<String>> implements Function1<io.reactivex.Observable<String>, io.reactivex.Observable<String>> {
    public static final TakeFirstLambda FIRST = new TakeFirstLambda(0);

    public static final TakeFirstLambda SECOND;

    static {
        SECOND = new TakeFirstLambda(1);
    }

    public final int id;

    @Override
    public final io.reactivex.Observable<String> invoke(io.reactivex.Observable<String> source) {
        switch (this.id) {
            default:
                throw null;
            case 1:
                Intrinsics.checkParameterIsNotNull(source, "$receiver");
                // take(1) passes one item, then completes and disposes the upstream. An empty
                // source just completes with no item.
                io.reactivex.Observable<String> taken = source.take(1L);
                Intrinsics.checkExpressionValueIsNotNull(taken, "take(1)");
                return taken;
            case 0:
                break;
        }
        // A null source fails this Kotlin check instead of reaching take.
        Intrinsics.checkParameterIsNotNull(source, "$receiver");
        io.reactivex.Observable<String> taken = source.take(1L);
        Intrinsics.checkExpressionValueIsNotNull(taken, "take(1)");
        return taken;
    }

    public TakeFirstLambda(int id) {
        super(1);
        this.id = id;
    }
}
