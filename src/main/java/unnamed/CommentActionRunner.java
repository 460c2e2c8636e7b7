/*
 * Runs one of three actions for a comment shown in a CommentReplyViewHolder, picked by index.
 * Index 0 passes the inverse of the comment's liked flag to a StartSyncHandler. Index 1 opens the
 * comment's image in an image viewer. Index 2 builds a ReportMenuAction. Each branch takes its
 * Context from the holder's itemView and reads the comment data from viewModel.getState() when
 * invoked. The like and report branches do not run their action object directly but hand it to
 * VipGuardKt.checkUser with that context. Any other index throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.event.ReportMenuAction;
import app.event.StartSyncHandler;
import app.post.images.VipGuardKt;
import app.glide.AppUtilsKt;
import app.feed.comment.CommentItemModel;
import app.feed.comment.reply.CommentReplyViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommentActionRunner extends Lambda<Unit> implements Function0<Unit> {
    /** Selects which of the merged lambda bodies runs. */
    public final int index;
    public final CommentReplyViewHolder holder;
    public final CommentItemModel viewModel;

    /**
     * Both objects are kept as given and dereferenced in every branch, so neither may be null by
     * the time the action runs.
     */
    public CommentActionRunner(int i, CommentReplyViewHolder obj, CommentItemModel viewModel) {
        super(0);
        this.index = i;
        this.holder = obj;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                View view = this.holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // getState() is read when the action is invoked. The images therefore come from the
                // comment that is current at click time, not the one present at bind time.
                AppUtilsKt.showImageViewer(context, kotlin.collections.CollectionsKt.listOf(this.viewModel.getState().getImage()), kotlin.collections.CollectionsKt.listOf(this.holder.getImage()), 0);
                return Unit.INSTANCE;
            } else if (i == 2) {
                View view2 = this.holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                Context context2 = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
                String str2 = this.viewModel.getState().getUserId();
                String str = this.viewModel.getState().getPostId();
                String str3 = this.viewModel.getState().getId();
                // These checks throw on a null context or id before ReportMenuAction is built, so
                // it never receives a null string.
                Intrinsics.checkNotNullParameter(context2, "context");
                Intrinsics.checkNotNullParameter(str2, "userId");
                Intrinsics.checkNotNullParameter(str, "postId");
                Intrinsics.checkNotNullParameter(str3, "commentId");
                VipGuardKt.checkUser(context2, new ReportMenuAction(str2, context2, str, str3));
                return Unit.INSTANCE;
            }
            // Reached only for an index other than 0, 1 or 2; it raises NullPointerException.
            throw null;
        }
        View view3 = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view3, "itemView");
        Context context3 = view3.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "itemView.context");
        // The flag is negated before use. For example, a comment whose state says isLiked() ==
        // true yields z == false, so StartSyncHandler receives the opposite of the current liked
        // state.
        boolean z = !this.viewModel.getState().isLiked();
        String str4 = this.viewModel.getState().getPostId();
        String str5 = this.viewModel.getState().getUserId();
        String str6 = this.viewModel.getState().getId();
        // As in the report branch, a null id fails here, before StartSyncHandler or checkUser is
        // reached.
        Intrinsics.checkNotNullParameter(context3, "context");
        Intrinsics.checkNotNullParameter(str4, "postId");
        Intrinsics.checkNotNullParameter(str5, "userId");
        Intrinsics.checkNotNullParameter(str6, "commentId");
        VipGuardKt.checkUser(context3, new StartSyncHandler(z, str4, str5, str6));
        return Unit.INSTANCE;
    }
}
