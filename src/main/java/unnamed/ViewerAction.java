/*
 * Seven no-argument actions for a timer screen, chosen by kind and run against the
 * BaseTimerFragment and root View held by the _i wrapper in owner. Kind 0 opens the scramble image
 * in a viewer dialog. Kinds 1 and 2 hide the start-timing layout, and kind 2 also pushes Reset and
 * then EmptyAction into the presenter's events. Kinds 3, 5 and 6 run a penalty, remark or tags
 * action over the solves via forEachSolve, and kind 4 shows the delete dialog.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.event.EmptyAction;
import app.event.Reset;
import app.imageviewer.viewer.builder.ImageViewer;
import app.imageviewer.viewer.dialog.StyledDialog;
import app.solve.input.BaseTimerFragment;
import app.solve.input.ImageTransform;
import app.solve.input.ScrambleImageLoadCallback;
import app.solve.input.ShowPenaltyDialog;
import app.solve.input.ShowRemarkDialog;
import app.solve.input.ShowSolveTagsAction;
import app.solve.input.TimerPresenter;
import com.milerix.app.R;

import java.util.List;

public final class ViewerAction extends kotlin.jvm.internal.Lambda<kotlin.Unit>
    implements kotlin.jvm.functions.Function0<kotlin.Unit>
{
    public final int kind;
    public final Object owner;

    @Override
    public final kotlin.Unit invoke()
    {
        switch(kind)
        {
        case 0: // '\0'
            Object obj;
            int zero;
            // No viewer opens while the presenter reports an invalid scramble.
            if(!((TimerPresenter)((_i)owner).this$0.getViewModel()).hasInvalidScramble())
            {
                BaseTimerFragment fragment = ((_i)owner).this$0;
                zero = BaseTimerFragment.ZERO;
                obj = (ImageView)fragment.findView(R.id.scrambleImageView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "scrambleImageView");
                Drawable drawable = ((ImageView) (obj)).getDrawable();
                // Without a drawable on the scramble image there is nothing to show, and the
                // action returns without a dialog.
                if(drawable != null)
                {
                    FragmentActivity activity = fragment.getActivity();
                    // The viewer gets a one-entry list holding the state's puzzle, and its
                    // callback is given the drawable already on screen.
                    List list = kotlin.collections.CollectionsKt.listOf(((ImageTransform)((TimerPresenter)fragment.getViewModel()).getState()).puzzle);
                    ScrambleImageLoadCallback callback = new ScrambleImageLoadCallback<>(drawable);
                    ImageViewer imageviewer = new ImageViewer<>(list, callback);
                    // The viewer starts at that single entry, index 0, with background colour 0.
                    imageviewer.startPosition = 0;
                    imageviewer.backgroundColor = 0;
                    imageviewer.transitionView = (ImageView)fragment.findView(R.id.scrambleImageView);
                    // The status bar is hidden only on API levels above 23.
                    imageviewer.hideStatusBar = Build.VERSION.SDK_INT > 23;
                    StyledDialog dialog = new StyledDialog<>(activity, imageviewer);
                    if(!imageviewer.images.isEmpty())
                    {
                        dialog.setAnimateOpen(true);
                        dialog.dialog.show();
                    } else
                    {
                        Log.w("ImageViewer", "Images list cannot be empty! Viewer ignored.");
                    }
                }
            }
            return kotlin.Unit.INSTANCE;

        case 1: // '\001'
            // 8 is View.GONE, so the layout is hidden and also stops taking space.
            obj = (LinearLayout)((_i)owner).val$e.findViewById(R.id.startTimingLayout);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "startTimingLayout");
            ((LinearLayout) (obj)).setVisibility(8);
            return kotlin.Unit.INSTANCE;

        case 2: // '\002'
            // Events are pushed after the layout is hidden, and subscribers of events receive
            // Reset before EmptyAction.
            obj = (LinearLayout)((_i)owner).val$e.findViewById(R.id.startTimingLayout);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "startTimingLayout");
            ((LinearLayout) (obj)).setVisibility(8);
            ((TimerPresenter)((_i)owner).this$0.getViewModel()).events.onNext(Reset.INSTANCE);
            ((TimerPresenter)((_i)owner).this$0.getViewModel()).events.onNext(EmptyAction.INSTANCE);
            return kotlin.Unit.INSTANCE;

        case 3: // '\003'
            // The penalty action is built with the fragment and handed to forEachSolve, which
            // decides which solves it runs on.
            obj = ((_i)owner).this$0;
            zero = BaseTimerFragment.ZERO;
            ((BaseTimerFragment) (obj)).forEachSolve(new ShowPenaltyDialog(((BaseTimerFragment) (obj))));
            return kotlin.Unit.INSTANCE;

        case 4: // '\004'
            ((_i)owner).this$0.showDeleteDialog();
            return kotlin.Unit.INSTANCE;

        case 5: // '\005'
            obj = (_i)owner;
            BaseTimerFragment remarkFragment = ((_i) (obj)).this$0;
            // Unlike the penalty action, the remark action also needs the stored root view.
            View remarkView = ((_i) (obj)).val$e;
            zero = BaseTimerFragment.ZERO;
            remarkFragment.forEachSolve(new ShowRemarkDialog(remarkFragment, remarkView));
            return kotlin.Unit.INSTANCE;

        case 6: // '\006'
            obj = (_i)owner;
            BaseTimerFragment tagsFragment = ((_i) (obj)).this$0;
            View tagsView = ((_i) (obj)).val$e;
            zero = BaseTimerFragment.ZERO;
            // The tags action gets only the root view, not the fragment.
            tagsFragment.forEachSolve(new ShowSolveTagsAction(tagsView));
            return kotlin.Unit.INSTANCE;
        }
        // Reached only by kinds outside 0 to 6, because every case returns. throw null raises a
        // NullPointerException.
        throw null;
    }

    public ViewerAction(int i, Object obj)
    {
        super(0);
        kind = i;
        owner = obj;
    }

    /** Built while the fragment binds its root view, so getView() is that view. */
    public ViewerAction(int i, BaseTimerFragment fragment)
    {
        // getView() is read once here, and every kind that needs the view later uses this stored
        // value through val$e.
        this(i, new _i(fragment, fragment.getView()));
    }
}
