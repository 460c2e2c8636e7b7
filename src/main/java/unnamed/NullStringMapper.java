/*
 * Maps a PostTipModel to a String. Both indexes return null after checking that the model is
 * non-null, so the result never depends on the model's contents.
 */
package unnamed;

import app.room.posttip.PostTipModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullStringMapper extends Lambda<String> implements Function1<PostTipModel, String> {
    public final int index;
    public static final NullStringMapper zeroInstance = new NullStringMapper(0);
    public static final NullStringMapper oneInstance = new NullStringMapper(1);

    public NullStringMapper(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final String invoke(PostTipModel p1) {
        switch (this.index) {
            case 0:
                // A null model throws here instead of yielding a null result.
                Intrinsics.checkNotNullParameter((PostTipModel) p1, "$receiver");
                return null;
            case 1:
                Intrinsics.checkNotNullParameter((PostTipModel) p1, "$receiver");
                return null;
            default:
                throw null;
        }
    }
}
