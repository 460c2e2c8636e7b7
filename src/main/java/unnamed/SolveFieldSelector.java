/*
 * Two Boolean tests on a CommentModel, picked by index: 0 returns isPinned, and 1 is true when
 * replyRootCommentId is non-empty. The two static instances cover both indexes.
 */
package unnamed;

import app.feed.comment.CommentModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SolveFieldSelector extends Lambda<Boolean> implements Function1<CommentModel, Boolean> {
    public final int index;
    public static final SolveFieldSelector zeroInstance = new SolveFieldSelector(0);
    public static final SolveFieldSelector oneInstance = new SolveFieldSelector(1);

    public SolveFieldSelector(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Boolean invoke(CommentModel p1) {
        CommentModel model;
        boolean result;
        switch (this.index) {
            case 0:
                model = (CommentModel) p1;
                // A null model throws here, before isPinned is read.
                Intrinsics.checkNotNullParameter(model, "$receiver");
                result = model.isPinned;
                return result;
            case 1:
                model = (CommentModel) p1;
                Intrinsics.checkNotNullParameter(model, "$receiver");
                String replyId = model.replyRootCommentId;
                // An empty id gives false, and any id of length 1 or more, such as "a", gives
                // true. A null id throws NullPointerException on length().
                result = replyId.length() > 0;
                return result;
            default:
                throw null;
        }
    }
}
