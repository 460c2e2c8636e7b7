package unnamed;

import android.view.View;

/**
 * The root view of a timer fragment, as VisibilityLambda reads it.
 */
public final class SolveInputViewHolder {
    public final View view;

    public SolveInputViewHolder(View view) {
        this.view = view;
    }
}
