/*
 * Picks one of three styled texts from a ReviewPostData by kind. Kind 0 returns prosText, kind 1
 * consText and kind 2 verdictText. Any other kind throws NullPointerException when invoked. ONE,
 * TWO and ZERO are shared instances of these kinds.
 */
package unnamed;

import android.text.SpannedString;

import app.review.post.detail.ReviewPostData;

public final class SpannedSelector extends kotlin.jvm.internal.Lambda<SpannedString> implements kotlin.jvm.functions.Function1<ReviewPostData, SpannedString> {
    public static final SpannedSelector ONE = new SpannedSelector(1);
    public static final SpannedSelector TWO = new SpannedSelector(2);
    public static final SpannedSelector ZERO = new SpannedSelector(0);
    public final int kind;

    @Override
    public final SpannedString invoke(ReviewPostData obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ReviewPostData reviewPostData = (ReviewPostData) obj;
                // Returns the field's own SpannedString reference, spans included, rather than
                // building a new one.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reviewPostData, "$receiver");
                return reviewPostData.consText;
            } else if (i == 2) {
                ReviewPostData reviewPostData2 = (ReviewPostData) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reviewPostData2, "$receiver");
                return reviewPostData2.verdictText;
            } else {
                throw null;
            }
        } else {
            // A null receiver fails this check before the field is read.
            ReviewPostData reviewPostData3 = (ReviewPostData) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reviewPostData3, "$receiver");
            return reviewPostData3.prosText;
        }
    }

    public SpannedSelector(int i) {
        super(1);
        this.kind = i;
    }
}
