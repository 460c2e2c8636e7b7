/*
 * Reads a count from a PostModel by kind and returns it as a plain Object. Kind 0 gives likeCount
 * and kind 1 commentCount. Any other kind throws NullPointerException when invoked.
 */
package unnamed;

import app.feed.comment.PostModel;

public final class ValueSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ValueSelector ONE = new ValueSelector(1);
    public static final ValueSelector ZERO = new ValueSelector(0);
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The argument is cast to PostModel before the null check, so a different object
                // type fails with ClassCastException.
                PostModel postModel = (PostModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postModel, "$receiver");
                return postModel.commentCount;
            }
            throw null;
        }
        PostModel postModel2 = (PostModel) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postModel2, "$receiver");
        return postModel2.likeCount;
    }

    public ValueSelector(int i) {
        super(1);
        this.kind = i;
    }
}
