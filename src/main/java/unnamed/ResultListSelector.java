package unnamed;

import app.model2.ImageModel;
import app.review.post.detail.ReviewPostData;

import java.util.List;

/**
 * Picks one image list from a ReviewPostData. The kind is fixed by the shared instances.
 */
public final class ResultListSelector extends o4.n.c.j
    implements o4.n.b.l<ReviewPostData, List<? extends ImageModel>>
{

    public static final ResultListSelector firstSelector = new ResultListSelector(0);
    public static final ResultListSelector secondSelector = new ResultListSelector(1);
    public static final ResultListSelector thirdSelector = new ResultListSelector(2);
    public final int kind;

    /**
     * Kind 0 returns cons, kind 1 returns verdict and kind 2 returns pros, so firstSelector yields
     * cons. Any other kind throws a NullPointerException.
     */
    @Override
    public final Object c(Object obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 2: // '\002'
            obj = (ReviewPostData)obj;
            o4.n.c.i.e(((ReviewPostData) (obj)), "$receiver");
            return ((ReviewPostData) (obj)).pros;

        case 1: // '\001'
            obj = (ReviewPostData)obj;
            o4.n.c.i.e(((ReviewPostData) (obj)), "$receiver");
            return ((ReviewPostData) (obj)).verdict;

        case 0: // '\0'
            obj = (ReviewPostData)obj;
            break;
        }
        o4.n.c.i.e(((ReviewPostData) (obj)), "$receiver");
        return ((ReviewPostData) (obj)).cons;
    }

    public ResultListSelector(int i)
    {
        super(1);
        kind = i;
    }
}
