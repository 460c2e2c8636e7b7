/*
 * Pushes a scramble string into a timer fragment's views: index 0 sets it as the info text, and
 * index 1 turns it into the scramble image. The fragment and its root view travel together in a
 * ScrambleCapture. For a non-empty, valid scramble, the drawable is built on RxJava's computation
 * scheduler and delivered to the view on the main thread, and the subscription goes to the
 * fragment's disposables.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.flow.AppExtensionsKt;
import app.solve.input.BaseTimerFragment;
import app.solve.input.BaseTimerModel;
import app.solve.input.ScrambleImageUpdater;
import app.core.ui.main.timer.TimerFragment;
import app.solve.input.TimerPresenter;
import app.event.ScrambleDrawableLoader;

import com.milerix.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrambleTextUpdater extends Lambda<Unit> implements Function1<String, Unit> {
    public final int index;
    public final Object owner;

    public ScrambleTextUpdater(int index, Object owner) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    /** Built while the fragment binds its root view, so getView() is that view. */
    public ScrambleTextUpdater(int index, BaseTimerFragment fragment) {
        this(index, new ScrambleCapture(fragment, fragment.getView()));
    }

    @Override
    public final Unit invoke(String it) {
        switch (this.index) {
            case 0:
                ((TextView) ((ScrambleCapture) this.owner).view.findViewById(R.id.info)).setText(it);
                return Unit.INSTANCE;
            case 1:
                // An empty scramble clears the image. When the presenter reports an invalid
                // scramble, the current image is left as it is. A null string throws on length.
                if (it.length() == 0) {
                    ((ImageView) ((ScrambleCapture) this.owner).view.findViewById(R.id.scrambleImageView)).setImageDrawable(null);
                } else if (!((TimerPresenter) ((ScrambleCapture) this.owner).fragment.getViewModel()).hasInvalidScramble()) {
                    ScrambleCapture holder = (ScrambleCapture) this.owner;
                    BaseTimerFragment fragment = holder.fragment;
                    View view = holder.view;
                    int mode = TimerFragment.MODE;
                    Objects.requireNonNull(fragment);
                    ((ImageView) view.findViewById(R.id.scrambleImageView)).setImageDrawable(null);
                    Context context = view.getContext();
                    int puzzle = ((BaseTimerModel) ((TimerPresenter) fragment.getViewModel()).currentModel()).puzzle;
                    Observable observable = AppExtensionsKt.justObservable(puzzle)
                            .observeOn(io.reactivex.schedulers.Schedulers.computation())
                            .flatMap(new ScrambleDrawableLoader(puzzle, it, context), false, Integer.MAX_VALUE);
                    Disposable disposable = observable
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ScrambleImageUpdater<>(view));
                    // Registering the disposable lets the fragment cancel a pending load together
                    // with its other subscriptions.
                    fragment.getDisposables().add(disposable);
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
