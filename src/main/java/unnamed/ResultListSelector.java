/*
 * Selects one ImageModel list from a ReviewPostData and returns that field itself, with no new
 * list built. ZERO, ONE and TWO each fix one kind for reuse. Kinds 1 and 2 return inside the
 * switch, while kind 0 reaches the tail after it.
 */
package unnamed;

import app.model2.ImageModel;
import app.review.post.detail.ReviewPostData;

import java.util.List;

public final class ResultListSelector extends kotlin.jvm.internal.Lambda<List<? extends ImageModel>>
    implements kotlin.jvm.functions.Function1<ReviewPostData, List<? extends ImageModel>>
{

    public static final ResultListSelector ZERO = new ResultListSelector(0);
    public static final ResultListSelector ONE = new ResultListSelector(1);
    public static final ResultListSelector TWO = new ResultListSelector(2);
    /**
     * Fixed in the constructor and read on every call to decide which list field is returned.
     */
    public final int kind;

    /**
     * Kind 0 returns cons, kind 1 returns verdict and kind 2 returns pros, so ZERO yields
     * cons. Any other kind throws a NullPointerException.
     */
    @Override
    public final List<? extends ImageModel> invoke(ReviewPostData obj)
    {
        switch(kind)
        {
        default:
            throw null;

        case 2: // '\002'
            obj = (ReviewPostData)obj;
            // checkNotNullParameter throws for a null data object, naming $receiver. A null list
            // field is still returned as null, since only the receiver is checked.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((ReviewPostData) (obj)), "$receiver");
            return ((ReviewPostData) (obj)).pros;

        case 1: // '\001'
            obj = (ReviewPostData)obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((ReviewPostData) (obj)), "$receiver");
            return ((ReviewPostData) (obj)).verdict;

        case 0: // '\0'
            obj = (ReviewPostData)obj;
            break;
        }
        // Kind 0 breaks out of the switch to reach this tail, so the same receiver check runs
        // before cons is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((ReviewPostData) (obj)), "$receiver");
        return ((ReviewPostData) (obj)).cons;
    }

    public ResultListSelector(int i)
    {
        super(1);
        kind = i;
    }
}
