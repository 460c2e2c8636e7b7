/*
 * Reads one String field of an ItemAvatarModel: AVATAR returns avatar and COVER returns cover. The
 * field is returned as stored, so a null field comes back as null. Kinds other than 0 or 1 throw
 * through throw null.
 */
package unnamed;

import app.profile.edit2.ItemAvatarModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LabelFieldSelector extends Lambda<String> implements Function1<ItemAvatarModel, String> {
    public final int kind;

    public static final LabelFieldSelector AVATAR = new LabelFieldSelector(0);
    public static final LabelFieldSelector COVER = new LabelFieldSelector(1);

    public LabelFieldSelector(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final String invoke(ItemAvatarModel it) {
        switch (this.kind) {
            case 0:
                return it.avatar;
            case 1:
                return it.cover;
            default:
                throw null;
        }
    }
}
