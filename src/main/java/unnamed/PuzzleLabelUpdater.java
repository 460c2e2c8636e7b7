/*
 * Writes labels into views reached through the InputCommentHost in holder. Index 0 turns a puzzle
 * number into a puzzle name. Index 1 shows a millisecond interval as whole minutes, and index 2
 * shows a millisecond duration as whole hours; each is followed by a space and a string resource.
 * Each call fetches its view through host.findViewCached.
 */
package unnamed;

import android.widget.TextView;

import com.milerix.app.R;

import app.flow.AppExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PuzzleLabelUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final int index;
    /**
     * Read as an InputCommentHost in every branch, so the first constructor must be given one or
     * the first call throws ClassCastException.
     */
    public final Object holder;

    public PuzzleLabelUpdater(int index, Object holder) {
        super(1);
        this.index = index;
        this.holder = holder;
    }

    /**
     * Wraps the Activity in a new InputCommentHost, so each instance built this way has its own
     * host.
     */
    public PuzzleLabelUpdater(int index, android.app.Activity activity) {
        this(index, new InputCommentHost(activity));
    }

    @Override
    public final Unit invoke(Integer p1) {
        int puzzle;
        int interval;
        TextView view;
        String text;
        switch (this.index) {
            case 0:
                puzzle = ((Number) p1).intValue();
                view = (TextView) ((InputCommentHost) this.holder).host.findViewCached(R.id.puzzle);
                Intrinsics.checkNotNullExpressionValue(view, "puzzle");
                // Numbers 0 to 10 map to names. Any other value, such as 11 or -1, sets the label
                // to an empty string.
                switch (puzzle) {
                    case 0:
                        text = "2x2x2";
                        break;
                    case 1:
                        text = "3x3x3";
                        break;
                    case 2:
                        text = "4x4x4";
                        break;
                    case 3:
                        text = "5x5x5";
                        break;
                    case 4:
                        text = "6x6x6";
                        break;
                    case 5:
                        text = "7x7x7";
                        break;
                    case 6:
                        text = "Beltadex";
                        break;
                    case 7:
                        text = "Megaminx";
                        break;
                    case 8:
                        text = "Square-1";
                        break;
                    case 9:
                        text = "Skewb";
                        break;
                    case 10:
                        text = "Clock";
                        break;
                    default:
                        text = "";
                }

                view.setText(text);
                return Unit.INSTANCE;
            case 1:
                interval = ((Number) p1).intValue();
                view = (TextView) ((InputCommentHost) this.holder).host.findViewCached(R.id.interval);
                Intrinsics.checkNotNullExpressionValue(view, "interval");
                // Milliseconds shown as whole minutes
                text = (new StringBuilder()).append(interval / 60000).append(' ').toString();
                // The interval local is reused here to hold a resource id, not a time.
                interval = R.string.minutes;
                // The number and space are joined with the resource text. For example, "2 "
                // followed by the minutes string.
                view.setText(text + AppExtensionsKt.getStringRes(interval));
                return Unit.INSTANCE;
            case 2:
                interval = ((Number) p1).intValue();
                view = (TextView) ((InputCommentHost) this.holder).host.findViewCached(R.id.duration);
                Intrinsics.checkNotNullExpressionValue(view, "duration");
                // Milliseconds shown as whole hours
                text = (new StringBuilder()).append(interval / 3600000).append(' ').toString();
                interval = R.string.hours;
                view.setText(text + AppExtensionsKt.getStringRes(interval));
                return Unit.INSTANCE;
            default:
                // Any index other than 0, 1 or 2 throws NullPointerException.
                throw null;
        }
    }
}
