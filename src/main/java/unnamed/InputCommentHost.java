package unnamed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

/**
 * An activity's views for the label and form setters of this package, found by id once and then
 * kept. host and outer are this same object, under the names the two setters read it by.
 */
public final class InputCommentHost {
    public final Activity activity;
    public final InputCommentHost host = this;
    public final InputCommentHost outer = this;
    private final SparseArray<View> views = new SparseArray<>();

    public InputCommentHost(Activity activity) {
        this.activity = activity;
    }

    /** The view with this id in the activity, or null when it has none. */
    public View findViewCached(int id) {
        View view = views.get(id);
        if (view == null) {
            view = activity.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View findCachedView(int id) {
        return findViewCached(id);
    }
}
