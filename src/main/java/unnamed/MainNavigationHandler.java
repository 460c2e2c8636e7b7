/*
 * The Boolean passed in is unboxed, but its value never picks a path, so true and false have the
 * same effect. Only null differs: it throws NullPointerException on unboxing, before any view or
 * activity is touched.
 */
package unnamed;

import com.milerix.app.R;
import com.milerix.app.ui.login.EditInfoActivity;
import com.milerix.app.ui.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reacts to a Boolean for the MainActivity in holder. Index 0 shows the bottom navigation, and
 * 1 opens EditInfoActivity.
 */
public final class MainNavigationHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final int index;
    /**
     * Cast to MainActivity in both branches.
     */
    public final Object holder;

    public MainNavigationHandler(int index, Object holder) {
        super(1);
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(Boolean p1) {
        BottomNavigationView navigation;
        switch (this.index) {
            case 0:
                ((Boolean) p1).booleanValue();
                navigation = (BottomNavigationView) ((MainActivity) this.holder).findViewById(R.id.navigation);
                Intrinsics.checkNotNullExpressionValue(navigation, "navigation");
                // 0 is View.VISIBLE, so the navigation bar is shown even if it was GONE or
                // INVISIBLE before.
                navigation.setVisibility(0);
                return Unit.INSTANCE;
            case 1:
                ((Boolean) p1).booleanValue();
                // Anko starts EditInfoActivity from the MainActivity. The empty Pair array means
                // the Intent carries no extras.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity((MainActivity) this.holder, EditInfoActivity.class, new kotlin.Pair[0]);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
