package unnamed;

import app.model2.ItemDetails;
import app.feed.postdetail.ReplyModel;

/**
 * Kind 0 returns the media description and kind 1 returns the file of a ReplyModel. Other kinds
 * throw NullPointerException.
 */
public final class TextProvider extends o4.n.c.j implements o4.n.b.l<ReplyModel, String> {
    public static final TextProvider ONE = new TextProvider(1);
    public static final TextProvider ZERO = new TextProvider(0);
    public final int kind;

    @Override
    public final Object c(Object obj) {
        String description;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ReplyModel replyModel = (ReplyModel) obj;
                o4.n.c.i.e(replyModel, "$receiver");
                return replyModel.file;
            }
            throw null;
        }
        ReplyModel replyModel2 = (ReplyModel) obj;
        o4.n.c.i.e(replyModel2, "$receiver");
        ItemDetails itemDetails = replyModel2.media;
        // This never returns null. A missing media or a null description both give an empty
        // string.
        String str = (itemDetails == null || (description = itemDetails.getDescription()) == null) ? "" : description;
        return str;
    }

    public TextProvider(int i) {
        super(1);
        this.kind = i;
    }
}
