/*
 * An RxJava Predicate that passes an AlgorithmSessionDeleted event only when its sessionId equals
 * the String held in name. Both kinds run the same comparison.
 */
package unnamed;

import app.event.AlgorithmSessionDeleted;

public final class NameMatchFilter<T> implements io.reactivex.functions.Predicate
{
    public final int kind;
    public final Object name;

    @Override
    public final boolean test(Object obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 1: // '\001'
            obj = (AlgorithmSessionDeleted)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((AlgorithmSessionDeleted) (obj)), "it");
            // Intrinsics.areEqual tolerates nulls: two nulls compare equal, and a null on one side
            // only gives false. So a null name matches events whose sessionId is null.
            return kotlin.jvm.internal.Intrinsics.areEqual(((AlgorithmSessionDeleted) (obj)).sessionId, (String)name);

        case 0: // '\0'
            obj = (AlgorithmSessionDeleted)obj;
            break;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((AlgorithmSessionDeleted) (obj)), "it");
        return kotlin.jvm.internal.Intrinsics.areEqual(((AlgorithmSessionDeleted) (obj)).sessionId, (String)name);
    }

    public NameMatchFilter(int i, Object obj)
    {
        kind = i;
        name = obj;
    }
}
