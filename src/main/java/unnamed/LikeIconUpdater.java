/*
 * Restyles the like label of a comment reply row from a Boolean. It sets the label's left drawable
 * to the selected or the plain up icon. It also registers a ColorTextBinder for that label through
 * subscribeThemeDefault.
 */
package unnamed;

import android.widget.TextView;

import app.flow.AppExtensionsKt;
import app.feed.comment.reply.CommentReplyViewHolder;

import com.milerix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The owner must be the comment row's CommentReplyViewHolder for both indexes. A null flag throws
 * on unboxing, and other indexes throw.
 */
public final class LikeIconUpdater extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final int index;
    public final Object owner;

    public LikeIconUpdater(int index, Object owner) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(final Boolean liked) {
        switch (this.index) {
            case 0: {
                // The label is fetched from the holder on every call, and each call creates a new
                // ColorTextBinder for it.
                TextView view = ((CommentReplyViewHolder) this.owner).getLikeText();
                // The icon and the binder kind change together: the selected icon goes with
                // ColorTextBinder kind 0 and the plain icon with kind 1. Case 1 keeps exactly
                // these pairs, so changing one pair means changing it in both cases.
                if (liked) {
                    AppExtensionsKt.setDrawableLeftIcon(view, AppExtensionsKt.getDrawable(R.mipmap.ic_up_selected_white), null, null, null);
                    AppExtensionsKt.subscribeThemeDefault(null, new ColorTextBinder(0, view));
                } else {
                    AppExtensionsKt.setDrawableLeftIcon(view, AppExtensionsKt.getDrawable(R.mipmap.ic_up_white), null, null, null);
                    AppExtensionsKt.subscribeThemeDefault(null, new ColorTextBinder(1, view));
                }
                return Unit.INSTANCE;
            }
            // The unlike flag draws the same icon the other way round.
            case 1: {
                TextView view = ((CommentReplyViewHolder) this.owner).getLikeText();
                if (!liked) {
                    AppExtensionsKt.setDrawableLeftIcon(view, AppExtensionsKt.getDrawable(R.mipmap.ic_up_selected_white), null, null, null);
                    AppExtensionsKt.subscribeThemeDefault(null, new ColorTextBinder(0, view));
                } else {
                    AppExtensionsKt.setDrawableLeftIcon(view, AppExtensionsKt.getDrawable(R.mipmap.ic_up_white), null, null, null);
                    AppExtensionsKt.subscribeThemeDefault(null, new ColorTextBinder(1, view));
                }
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
