/*
 * Maps an emitted list into a FirebaseReviewServerContent built from a held FirebaseReviewContent.
 * The code picks the base object: 0 uses source, 1 uses detailSource and 2 uses detail, and any
 * other code throws a NullPointerException. Content, mentions and atUsers are copied from that
 * base, and algorithms, tags and notes come from parsing its rawContent with ContentParser.
 * Parsing runs again on every apply, even though the base object stays the same for the life of
 * this function.
 */
package unnamed;

import com.milerix.shared.ContentParser;
import com.milerix.shared.data.review.ContentParts;
import app.model.topic.FirebaseReviewContent;
import app.model.topic.FirebaseReviewServerContent;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListReplaceFunction<T, R> implements Function {
    public final int code;
    public final int subCode;
    /**
     * Base content used when code is 0.
     */
    public final Object source;
    /**
     * Base content used when code is 1.
     */
    public final Object detailSource;
    /**
     * Base content used when code is 2.
     */
    public final Object detail;
    public final Object header;
    public final Object ranking;
    public final Object extraA;
    public final Object extraB;

    /**
     * The field that code selects must be a FirebaseReviewContent. It is cast inside apply, so a
     * wrong type fails only when an item arrives.
     */
    public ListReplaceFunction(int code, int subCode, Object source, Object detailSource, Object detail, Object header, Object ranking, Object extraA, Object extraB) {
        this.code = code;
        this.subCode = subCode;
        this.source = source;
        this.detailSource = detailSource;
        this.detail = detail;
        this.header = header;
        this.ranking = ranking;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    // Rebuilds the content with the given list replacing the original one.
    @Override
    public final Object apply(Object value) {
        switch (this.code) {
            default:
                throw null;
            case 2: {
                List list = (List) value;
                // A null list fails this Kotlin check before any parsing is done.
                Intrinsics.checkParameterIsNotNull(list, "it");
                // parse is called in its static form, with the INSTANCE singleton passed as the
                // receiver.
                ContentParts parts = ContentParser.parse(ContentParser.INSTANCE, ((FirebaseReviewContent) this.detail).rawContent);
                FirebaseReviewContent content = (FirebaseReviewContent) this.detail;
                // The argument order matters: the list sits between content and mentions, and the
                // three parsed parts fill the last slots.
                return new FirebaseReviewServerContent(content.content, list, content.mentions, content.atUsers, parts.algorithms, parts.tags, parts.notes);
            }
            case 1: {
                List list = (List) value;
                Intrinsics.checkParameterIsNotNull(list, "it");
                ContentParts parts = ContentParser.parse(ContentParser.INSTANCE, ((FirebaseReviewContent) this.detailSource).rawContent);
                FirebaseReviewContent content = (FirebaseReviewContent) this.detailSource;
                return new FirebaseReviewServerContent(content.content, list, content.mentions, content.atUsers, parts.algorithms, parts.tags, parts.notes);
            }
            case 0:
                break;
        }
        List list = (List) value;
        Intrinsics.checkParameterIsNotNull(list, "it");
        ContentParts parts = ContentParser.parse(ContentParser.INSTANCE, ((FirebaseReviewContent) this.source).rawContent);
        FirebaseReviewContent content = (FirebaseReviewContent) this.source;
        return new FirebaseReviewServerContent(content.content, list, content.mentions, content.atUsers, parts.algorithms, parts.tags, parts.notes);
    }
}
