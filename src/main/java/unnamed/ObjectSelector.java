/*
 * Reads a field from a PostModel by kind and returns it as a plain Object. Kind 0 gives
 * showTopContent and kind 1 gives saved. Any other kind throws NullPointerException when invoked.
 */
package unnamed;

import app.feed.comment.PostModel;

public final class ObjectSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ObjectSelector ONE = new ObjectSelector(1);
    public static final ObjectSelector ZERO = new ObjectSelector(0);
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The argument is cast to PostModel first, so any other object type fails with
                // ClassCastException.
                PostModel postModel = (PostModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postModel, "$receiver");
                return postModel.saved;
            }
            throw null;
        }
        PostModel postModel2 = (PostModel) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postModel2, "$receiver");
        return postModel2.showTopContent;
    }

    public ObjectSelector(int i) {
        super(1);
        this.kind = i;
    }
}
