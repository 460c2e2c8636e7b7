/*
 * Picks one SpannedString field from an ItemNotificationModel: mode 0 gives postContent and mode 1
 * gives content. A null model fails the parameter check, and other modes throw a
 * NullPointerException.
 */
package unnamed;

import android.text.SpannedString;

import app.notification.feed.ItemNotificationModel;

public final class FieldSelector extends kotlin.jvm.internal.Lambda<SpannedString> implements kotlin.jvm.functions.Function1<ItemNotificationModel, SpannedString> {
    public static final FieldSelector PRIMARY = new FieldSelector(0);
    public static final FieldSelector SECONDARY = new FieldSelector(1);
    public final int mode;

    public FieldSelector(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final SpannedString invoke(ItemNotificationModel obj) {
        switch (mode) {
            case 0:
                ItemNotificationModel receiver$0 = (ItemNotificationModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
                // Returns the stored span as it is.
                return receiver$0.postContent;
            case 1:
                ItemNotificationModel receiver$02 = (ItemNotificationModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$02, "$receiver");
                // Returns content, a separate field from postContent.
                return receiver$02.content;
            default:
                throw null;
        }
    }
}
