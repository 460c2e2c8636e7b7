package unnamed;

import app.feed.postdetail.NonEmptyPredicate;
import l4.d.k;
import l4.d.y.e.d.n;

/**
 * Stream transformers. Kind 0 drops the first emitted string with skip(1), and kind 1 keeps only
 * non-empty strings. Note that skipFirstOperator is kind 0.
 */
public final class NonEmptyFilter extends o4.n.c.j
    implements o4.n.b.l<k<String>, k<String>>
{
    public static final NonEmptyFilter skipFirstOperator = new NonEmptyFilter(0);
    public static final NonEmptyFilter nonEmptyFilter = new NonEmptyFilter(1);
    public final int kind;

    @Override
    public final Object c(Object obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 0: // '\0'
            obj = (k)obj;
            o4.n.c.i.e(((k) (obj)), "$receiver");
            obj = ((k) (obj)).O(1L);
            o4.n.c.i.d(obj, "skip(1)");
            return obj;

        case 1: // '\001'
            obj = (k)obj;
            break;
        }
        o4.n.c.i.e(((k) (obj)), "$receiver");
        NonEmptyPredicate predicate = NonEmptyPredicate.INSTANCE;
        obj = new n(((k) (obj)), predicate);
        o4.n.c.i.d(obj, "filter { it.isNotEmpty() }");
        return obj;
    }

    public NonEmptyFilter(int i)
    {
        super(1);
        kind = i;
    }
}
