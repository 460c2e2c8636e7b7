/*
 * Reads text from a ReplyModel by kind. Kind 1 returns the file field as it is, and kind 0 returns
 * the media description. Any other kind throws NullPointerException when invoked.
 */
package unnamed;

import app.model2.ItemDetails;
import app.feed.postdetail.ReplyModel;

public final class TextProvider extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<ReplyModel, String> {
    public static final TextProvider ONE = new TextProvider(1);
    public static final TextProvider ZERO = new TextProvider(0);
    public final int kind;

    @Override
    public final String invoke(ReplyModel obj) {
        String description;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ReplyModel replyModel = (ReplyModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyModel, "$receiver");
                return replyModel.file;
            }
            throw null;
        }
        ReplyModel replyModel2 = (ReplyModel) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyModel2, "$receiver");
        ItemDetails itemDetails = replyModel2.media;
        // Falls back to an empty string when media is null or its description is null, so kind 0
        // never returns null. A description that is present is returned unchanged.
        String str = (itemDetails == null || (description = itemDetails.getDescription()) == null) ? "" : description;
        return str;
    }

    public TextProvider(int i) {
        super(1);
        this.kind = i;
    }
}
