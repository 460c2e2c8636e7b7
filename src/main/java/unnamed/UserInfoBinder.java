/*
 * Writes one String field of a competition ranking row into views of the RankingBinder held as
 * holder, picked by index. Index 0 sets the username text and index 2 the signature. Index 3 sets
 * the WCA id text and the visibility of the verify icon. Index 1 loads the avatar. It first
 * resolves a thumbnail path, taking the cached user's avatar path when the given path is listed in
 * AvatarThumbnails.defaultPaths. It then either has Glide load a generated placeholder, has Glide
 * load from storage with an error listener, or sets a placeholder drawable directly. Any other
 * index throws NullPointerException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.milerix.app.R;

import app.flow.AppExtensionsKt;
import app.model2.ItemDetails;
import app.theme.ThemeManager;
import app.migration.UserCache;
import app.timer.main.event.images.AvatarThumbnails;
import app.post.images.ImageLoadErrorListener;
import app.post.images.ImageLoadTask;
import app.post.images.ThumbLoadTask;
import app.glide.AppUtilsKt;
import app.glide.AppRequestBuilder;
import app.competition.item.CompetitionResultModel;
import app.competition.item.RankingBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserInfoBinder extends Lambda<Unit> implements Function1<String, Unit> {
    /** Selects which of the merged lambda bodies runs. */
    public final int index;
    /**
     * The holder is stored as Object and cast to RankingBinder in every branch, so a holder of
     * another type fails with ClassCastException on invoke.
     */
    public final Object holder;

    public UserInfoBinder(int i, Object obj) {
        super(1);
        this.index = i;
        this.holder = obj;
    }

    @Override
    public final Unit invoke(String obj) {
        int i = this.index;
        if (i != 0) {
            // thumbnailPath stays null only when the given path is a listed default and the cache
            // has no such user or only an empty avatar path.
            String thumbnailPath = null;
            boolean z = false;
            if (i == 1) {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "$receiver");
                ImageView imageView = (ImageView) ((RankingBinder) this.holder).itemView.findViewById(R.id.avatar);
                Intrinsics.checkNotNullExpressionValue(imageView, "avatar");
                // The user id is read from the bound view model at invoke time, so it matches
                // whichever result the row shows at that moment.
                String userId = ((CompetitionResultModel) ((RankingBinder) this.holder).viewModel.get()).userId;
                int mode = AvatarThumbnails.mode;
                Intrinsics.checkNotNullParameter(imageView, "$this$avatarFetchThumbnail");
                Intrinsics.checkNotNullParameter(userId, "id");
                Intrinsics.checkNotNullParameter(str, "path");
                // Listed paths are swapped for the avatar path cached for this user
                if (AvatarThumbnails.defaultPaths.contains(str)) {
                    ItemDetails user = UserCache.instance.getUser(userId);
                    // Example: for a listed default path with a cached user whose avatar path is
                    // "", thumbnailPath stays null and the final else draws the placeholder
                    // drawable.
                    if (user != null && user.getAvatarPath().length() > 0) {
                        thumbnailPath = user.getAvatarPath();
                    }
                } else {
                    thumbnailPath = str;
                }
                // The incoming path is tested here, not the resolved one. An empty string
                // therefore always leads to the generated placeholder bitmap, center-cropped, even
                // when a cached avatar was found.
                if (str.length() == 0) {
                    Intrinsics.checkNotNullExpressionValue(AppUtilsKt.glideWith(imageView.getContext()).asBitmap().load(AppUtilsKt.createPlaceholder(ThemeManager.instance.getTheme().placeholderColor, AppExtensionsKt.dp(2))).centerCrop()
                            .into(imageView), "GlideApp.with(this.conte\u2026 .centerCrop().into(this)");
                } else if (thumbnailPath != null && thumbnailPath.length() > 0) {
                    // A non-empty resolved path is loaded from its storage reference, with the
                    // placeholder shown until the load finishes.
                    AppRequestBuilder<Bitmap> request = AppUtilsKt.glideWith(imageView.getContext()).asBitmap()
                            .placeholder(AppUtilsKt.createPlaceholder(ThemeManager.instance.getTheme().placeholderColor, AppExtensionsKt.dp(2)));
                    ImageLoadTask imageLoadTask = new ImageLoadTask(imageView, thumbnailPath, userId);
                    // The ImageLoadTask for this view, path and user is wrapped in
                    // ImageLoadErrorListener, and Glide is given that listener for this request.
                    Intrinsics.checkNotNullExpressionValue(((AppRequestBuilder) request.listener(new ImageLoadErrorListener(imageLoadTask)).load(AppExtensionsKt.getStorageRef(thumbnailPath))).into(imageView),
                            "GlideApp.with(this.conte\u2026umbStorageRef).into(this)");
                } else if (thumbnailPath != null) {
                    AppRequestBuilder<Bitmap> request2 = AppUtilsKt.glideWith(imageView.getContext()).asBitmap()
                            .placeholder(AppUtilsKt.createPlaceholder(ThemeManager.instance.getTheme().placeholderColor, AppExtensionsKt.dp(2)));
                    ThumbLoadTask thumbLoadTask = new ThumbLoadTask(imageView, thumbnailPath, userId);
                    Intrinsics.checkNotNullExpressionValue(((AppRequestBuilder) request2.listener(new ImageLoadErrorListener(thumbLoadTask)).load(AppExtensionsKt.getStorageRef(thumbnailPath))).into(imageView),
                            "GlideApp.with(this.conte\u2026umbStorageRef).into(this)");
                } else {
                    // When no path could be resolved, the placeholder is set straight on the view
                    // without going through Glide.
                    imageView.setImageDrawable(AppUtilsKt.createPlaceholder(ThemeManager.instance.getTheme().placeholderColor, AppExtensionsKt.dp(2)));
                }
                return Unit.INSTANCE;
            } else if (i == 2) {
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "$receiver");
                TextView textView = (TextView) ((RankingBinder) this.holder).itemView.findViewById(R.id.signature);
                Intrinsics.checkNotNullExpressionValue(textView, "signature");
                // Only the text is set, so the signature view's visibility is left as it was.
                textView.setText(str2);
                return Unit.INSTANCE;
            } else if (i == 3) {
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "$receiver");
                ImageView imageView2 = (ImageView) ((RankingBinder) this.holder).itemView.findViewById(R.id.verify);
                Intrinsics.checkNotNullExpressionValue(imageView2, "verify");
                // Example: an empty id leaves z false, so the verify icon gets visibility 8
                // (GONE); any non-empty id shows it (0).
                if (str3.length() > 0) {
                    z = true;
                }
                imageView2.setVisibility(z ? 0 : 8);
                TextView textView2 = (TextView) ((RankingBinder) this.holder).itemView.findViewById(R.id.wcaId);
                Intrinsics.checkNotNullExpressionValue(textView2, "wcaId");
                // The text is set even when it is empty, which clears any id left from an earlier
                // binding of this view.
                textView2.setText(str3);
                return Unit.INSTANCE;
            } else {
                // Reached only for an index other than 0 to 3, and raises NullPointerException.
                throw null;
            }
        } else {
            String str4 = (String) obj;
            Intrinsics.checkNotNullParameter(str4, "$receiver");
            TextView textView3 = (TextView) ((RankingBinder) this.holder).itemView.findViewById(R.id.username);
            Intrinsics.checkNotNullExpressionValue(textView3, "username");
            textView3.setText(str4);
            return Unit.INSTANCE;
        }
    }
}
