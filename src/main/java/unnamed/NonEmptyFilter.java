/*
 * Two Observable<String> transformers: kind 0 drops the first emission with skip(1), and kind 1
 * keeps only the values NonEmptyPredicate accepts. The algorithm and playState fields refer to the
 * same two instances as skipFirstOperator and nonEmptyFilter, so they share identity with them.
 */
package unnamed;

import app.feed.postdetail.NonEmptyPredicate;
import io.reactivex.Observable;

public final class NonEmptyFilter extends kotlin.jvm.internal.Lambda<Observable<String>>
    implements kotlin.jvm.functions.Function1<Observable<String>, Observable<String>>
{
    public static final NonEmptyFilter skipFirstOperator = new NonEmptyFilter(0);
    public static final NonEmptyFilter nonEmptyFilter = new NonEmptyFilter(1);
    // The practice screen's names: the first selected id is skipped (the puzzle is built with it),
    // and an empty serialization loads no image.
    public static final NonEmptyFilter algorithm = skipFirstOperator;
    public static final NonEmptyFilter playState = nonEmptyFilter;
    public final int kind;

    @Override
    public final Observable<String> invoke(Observable<String> obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 0: // '\0'
            obj = (Observable)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((Observable) (obj)), "$receiver");
            // skip(1) drops the first item of each subscription. A stream that emits once and then
            // completes passes on only the completion.
            obj = ((Observable) (obj)).skip(1L);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "skip(1)");
            return obj;

        case 1: // '\001'
            obj = (Observable)obj;
            break;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((Observable) (obj)), "$receiver");
        // Kind 1 breaks out of the switch to reach this filter, the only place NonEmptyPredicate
        // is applied.
        NonEmptyPredicate predicate = NonEmptyPredicate.INSTANCE;
        obj = ((Observable) (obj)).filter(predicate);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "filter { it.isNotEmpty() }");
        return obj;
    }

    public NonEmptyFilter(int i)
    {
        super(1);
        kind = i;
    }
}
