/*
 * Runs one of three click actions for a notification item, chosen by kind. Each action reads the
 * ItemNotificationModel from the ItemClickBinder2's callbacks and the context of its item view.
 * Kind 0 opens the post detail screen for supported post types. Kind 1 opens the comment input
 * screen with the notification's ids. Kind 2 hands a report action to VipGuardKt.checkUser. Any
 * other kind throws NullPointerException.
 */
package unnamed;

import android.content.Context;

import com.milerix.app.R;
import com.milerix.app.ui.feed.InputCommentActivity;
import com.milerix.app.ui.feed.PostDetailActivity;

import app.flow.AppExtensionsKt;
import app.storage.FailedToast;
import app.event.ReportMenuAction;
import app.text.span.ContentLinkSpan;
import app.post.images.VipGuardKt;
import app.notification.feed.ItemClickBinder2;
import app.notification.feed.ItemNotificationModel;

public final class CommentClickAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Object holder;

    @Override
    public final kotlin.Unit invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Context context = ((ItemClickBinder2) this.holder).itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                // Each argument comes from its own callbacks.get() call. They are passed in this
                // order: origin content, post id, user id, notification id, root comment id, reply
                // root comment id.
                InputCommentActivity.start(context, ((ItemNotificationModel) ((ItemClickBinder2) this.holder).callbacks.get()).originContent, ((ItemNotificationModel) ((ItemClickBinder2) this.holder).callbacks.get()).postId, ((ItemNotificationModel) ((ItemClickBinder2) this.holder).callbacks.get()).userId, ((ItemNotificationModel) ((ItemClickBinder2) this.holder).callbacks.get()).id, ((ItemNotificationModel) ((ItemClickBinder2) this.holder).callbacks.get()).rootCommentId, ((ItemNotificationModel) ((ItemClickBinder2) this.holder).callbacks.get()).replyRootCommentId);
                return kotlin.Unit.INSTANCE;
            } else if (i == 2) {
                ItemNotificationModel itemNotificationModel = (ItemNotificationModel) ((ItemClickBinder2) this.holder).callbacks.get();
                Context context2 = ((ItemClickBinder2) this.holder).itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "context");
                // The ReportMenuAction is built from the user id, the context, the post id and the
                // notification id, and is passed to checkUser rather than run here.
                VipGuardKt.checkUser(context2, new ReportMenuAction(itemNotificationModel.userId, context2, itemNotificationModel.postId, itemNotificationModel.id));
                return kotlin.Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            ItemNotificationModel itemNotificationModel2 = (ItemNotificationModel) ((ItemClickBinder2) this.holder).callbacks.get();
            Context context3 = ((ItemClickBinder2) this.holder).itemView.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "context");
            String str = itemNotificationModel2.postId;
            int i2 = itemNotificationModel2.postType;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context3, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "id");
            // Only post types 0, 1 and 2 can be opened. Any other type posts a FailedToast with
            // the please-install-latest-client string instead. A null postId is rejected by the
            // parameter check just above.
            if (i2 == 0 || i2 == 1 || i2 == 2) {
                // A click within 500 ms of ContentLinkSpan.lastClickTime is dropped. With
                // lastClickTime at 1000 and the clock at 1400, the gap is 400, so nothing
                // launches, yet the action still returns normally.
                if (System.currentTimeMillis() - ContentLinkSpan.lastClickTime >= ((long) 500)) {
                    PostDetailActivity.Launcher.start(context3, str, true);
                }
                return kotlin.Unit.INSTANCE;
            }
            AppExtensionsKt.postEvent(new FailedToast(AppExtensionsKt.getStringRes(R.string.please_install_latest_client)));
            return kotlin.Unit.INSTANCE;
        }
    }

    public CommentClickAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.holder = obj;
    }
}
