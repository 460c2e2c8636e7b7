/*
 * Updates a feed post's views from a Boolean, using a PostBaseBinder.PostBaseCapture owner that
 * carries the row View and its PostBaseBinder. Index 0 styles the likeCount label. True gives the
 * selected up icon, with the icon tint and text in the theme's accent colour. False gives the
 * plain icon, with both in the theme's text colour. Index 1 shows or hides the topImage view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.flow.AppExtensionsKt;
import app.theme.ThemeManager;
import app.feed.comment.PostBaseBinder;

import com.milerix.app.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LikeViewUpdater extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final int index;
    public final Object owner;

    public LikeViewUpdater(int index, Object owner) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(final Boolean likedIcon) {
        switch (this.index) {
            case 0: {
                PostBaseBinder.PostBaseCapture capture = (PostBaseBinder.PostBaseCapture) this.owner;
                PostBaseBinder binder = capture.binder;
                View view = capture.holder;
                // A null binder throws here, before any view is changed.
                Objects.requireNonNull(binder);
                if (likedIcon) {
                    TextView likeCount = (TextView) view.findViewById(R.id.likeCount);
                    AppExtensionsKt.setDrawableLeftIcon(likeCount, AppExtensionsKt.getDrawable(R.mipmap.ic_up_selected_white), null, null, null);
                    TextView tintedCount = (TextView) view.findViewById(R.id.likeCount);
                    // Colours are read from ThemeManager once per call, so a later theme switch
                    // does not restyle this label until a flag is delivered again.
                    ThemeManager theme = ThemeManager.INSTANCE;
                    AppExtensionsKt.setDrawableAccentColor(tintedCount, theme.getColors().accentColor);
                    ((TextView) view.findViewById(R.id.likeCount)).setTextColor(theme.getColors().accentColor);
                } else {
                    TextView likeCount = (TextView) view.findViewById(R.id.likeCount);
                    AppExtensionsKt.setDrawableLeftIcon(likeCount, AppExtensionsKt.getDrawable(R.mipmap.ic_up_white), null, null, null);
                    TextView tintedCount = (TextView) view.findViewById(R.id.likeCount);
                    ThemeManager theme = ThemeManager.INSTANCE;
                    AppExtensionsKt.setDrawableAccentColor(tintedCount, theme.getColors().textColor);
                    ((TextView) view.findViewById(R.id.likeCount)).setTextColor(theme.getColors().textColor);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                View view = (ImageView) ((PostBaseBinder.PostBaseCapture) this.owner).holder.findViewById(R.id.topImage);
                // The code uses GONE rather than INVISIBLE, so a hidden top image also gives up
                // its layout space.
                view.setVisibility(likedIcon ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
