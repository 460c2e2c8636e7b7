/*
 * Applies one colour from a Theme to the TextView in holder, setting both its text colour and,
 * through setDrawableAccentColor, its drawables: index 0 uses the theme's accent colour and index
 * 1 its secondary text colour.
 */
package unnamed;

import android.widget.TextView;

import app.flow.AppExtensionsKt;
import app.theme.Theme;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorTextBinder extends Lambda<Unit> implements Function1<Theme, Unit> {
    /**
     * Picks the branch of invoke. Any value other than 0 or 1 ends in a NullPointerException,
     * because throwing null raises one.
     */
    public final int index;
    /**
     * Cast to TextView in both branches, so any other object fails with ClassCastException on the
     * first call.
     */
    public final Object holder;

    public ColorTextBinder(int index, Object holder) {
        super(1);
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(Theme p1) {
        Theme theme;
        switch (this.index) {
            case 0:
                theme = (Theme) p1;
                // A null theme throws here, before the view is changed.
                Intrinsics.checkNotNullParameter(theme, "$receiver");
                AppExtensionsKt.setDrawableAccentColor((TextView) this.holder, theme.getAccentColor());
                ((TextView) this.holder).setTextColor(theme.getAccentColor());
                return Unit.INSTANCE;
            case 1:
                theme = (Theme) p1;
                Intrinsics.checkNotNullParameter(theme, "$receiver");
                AppExtensionsKt.setDrawableAccentColor((TextView) this.holder, theme.getSecondaryTextColor());
                ((TextView) this.holder).setTextColor(theme.getSecondaryTextColor());
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
