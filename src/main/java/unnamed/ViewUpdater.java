/*
 * Updates a competition row from a string. Mode 0 sets the title. Mode 1 reads the row's store
 * state, a ShareRecord, to decide whether to show the result views or the join view. The views are
 * looked up through the binder's rootView on each call.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.milerix.app.R;

import app.competition.item.CompetitionBinder;
import app.competition.item.ShareRecord;
import app.solve.model.TimeSummary;
import app.migration.SessionManager;

public final class ViewUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final int mode;
    /**
     * Cast to CompetitionBinder; mode 0 uses its rootView, and mode 1 uses both rootView and
     * store.
     */
    public final Object context;

    public ViewUpdater(int mode, Object context) {
        super(1);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final kotlin.Unit invoke(String obj) {
        switch (mode) {
            case 0:
                // Mode 0 passes the string to the title with no null check, unlike mode 1.
                String $receiver = (String) obj;
                TextView title = (TextView) ((CompetitionBinder) context).rootView.findViewById(R.id.title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "title");
                title.setText($receiver);
                return kotlin.Unit.INSTANCE;
            case 1:
                String receiver$0 = (String) obj;
                // The string is shown only when a summary exists; otherwise it is ignored.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
                // The store state must be a ShareRecord; a null averageText selects the join
                // layout below.
                TimeSummary timeSummary = ((ShareRecord) ((CompetitionBinder) context).store.getState()).averageText;
                if (timeSummary != null) {
                    TextView join = (TextView) ((CompetitionBinder) context).rootView.findViewById(R.id.join);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(join, "join");
                    // With a summary, join is hidden, and icon, value and avg become visible, so
                    // the two layouts never show together.
                    join.setVisibility(8);
                    ImageView icon = (ImageView) ((CompetitionBinder) context).rootView.findViewById(R.id.icon);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(icon, "icon");
                    icon.setVisibility(0);
                    TextView item = (TextView) ((CompetitionBinder) context).rootView.findViewById(R.id.value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "value");
                    item.setVisibility(0);
                    TextView avg = (TextView) ((CompetitionBinder) context).rootView.findViewById(R.id.avg);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(avg, "avg");
                    avg.setVisibility(0);
                    // avg is looked up again before its text is set; it is the same view id as
                    // above.
                    avg = (TextView) ((CompetitionBinder) context).rootView.findViewById(R.id.avg);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(avg, "avg");
                    long mean = timeSummary.mean;
                    // A positive mean is formatted by the timer setting. Exactly -1 shows "DNF",
                    // and zero or any other negative shows "[-]", so -2 gives "[-]".
                    avg.setText(mean > 0L ? SessionManager.instance.getTimerSetting().format(timeSummary.mean)
                            : mean == -1L ? "DNF" : "[-]");
                    item = (TextView) ((CompetitionBinder) context).rootView.findViewById(R.id.value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "value");
                    // The incoming string goes into value only in this branch.
                    item.setText(receiver$0);
                } else {
                    // Without a summary the visibilities are reversed: join is shown, and icon,
                    // value and avg are hidden, while their old text is left as it was.
                    TextView join = (TextView) ((CompetitionBinder) context).rootView.findViewById(R.id.join);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(join, "join");
                    join.setVisibility(0);
                    ImageView icon = (ImageView) ((CompetitionBinder) context).rootView.findViewById(R.id.icon);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(icon, "icon");
                    icon.setVisibility(8);
                    TextView item = (TextView) ((CompetitionBinder) context).rootView.findViewById(R.id.value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "value");
                    item.setVisibility(8);
                    TextView avg = (TextView) ((CompetitionBinder) context).rootView.findViewById(R.id.avg);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(avg, "avg");
                    avg.setVisibility(8);
                }

                return kotlin.Unit.INSTANCE;
            default:
                // Reached only for a mode other than 0 or 1, and it throws a NullPointerException.
                throw null;
        }
    }
}
