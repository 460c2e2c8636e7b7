/*
 * Supplies reusable transformers that narrow an Observable<Boolean> with Observable.filter. The
 * kinds differ only in the predicate singleton: kind 0 uses TrueFilter2, kind 1 uses ValidFilter
 * and kind 2 uses ActiveFilter. The kind is set once at construction and picks the branch on every
 * call to invoke, and the three shared constants cover every kind the switch accepts.
 */
package unnamed;

import app.login.ActiveFilter;
import app.login.TrueFilter2;
import app.login.ValidFilter;
import io.reactivex.Observable;

public final class BooleanFilter extends kotlin.jvm.internal.Lambda<Observable<Boolean>>
    implements kotlin.jvm.functions.Function1<Observable<Boolean>, Observable<Boolean>>
{
    public static final BooleanFilter trueFilterFirst = new BooleanFilter(0);
    public static final BooleanFilter trueFilterSecond = new BooleanFilter(1);
    public static final BooleanFilter trueFilterThird = new BooleanFilter(2);
    /**
     * Fixed in the constructor. A value outside 0 to 2 reaches the default branch, and throw null
     * raises a NullPointerException there.
     */
    public final int kind;

    @Override
    public final Observable<Boolean> invoke(Observable<Boolean> obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 2: // '\002'
            obj = (Observable)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((Observable) (obj)), "$receiver");
            ActiveFilter activefilter = ActiveFilter.INSTANCE;
            // filter returns a new Observable and leaves the source stream as it was, so only the
            // returned stream is narrowed.
            obj = ((Observable) (obj)).filter(activefilter);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "filter { it }");
            return obj;

        case 1: // '\001'
            obj = (Observable)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((Observable) (obj)), "$receiver");
            ValidFilter validfilter = ValidFilter.INSTANCE;
            obj = ((Observable) (obj)).filter(validfilter);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "filter { it }");
            return obj;

        case 0: // '\0'
            obj = (Observable)obj;
            break;
        }
        // Kind 0 breaks out of the switch to reach this shared tail, which applies TrueFilter2.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((Observable) (obj)), "$receiver");
        TrueFilter2 truefilter = TrueFilter2.INSTANCE;
        obj = ((Observable) (obj)).filter(truefilter);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "filter { it }");
        return obj;
    }

    public BooleanFilter(int i)
    {
        super(1);
        kind = i;
    }
}
