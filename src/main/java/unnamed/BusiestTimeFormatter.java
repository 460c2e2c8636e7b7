/*
 * Writes a duration into one of two TextViews of a summary row and picks the unit by size. Kind 0
 * fills the total view in minutes or hours. Kind 1 fills the busiest view in seconds or minutes
 * and adds the busiest day's date. The owner must be a SummaryViewBinder, and its summary
 * delegate's formatTime does the formatting from a value, a unit label, a size scaled from the
 * view's text size and a trailing string.
 */
package unnamed;

import android.widget.TextView;

import app.flow.AppExtensionsKt;
import app.items.ItemSummaryModel;
import app.items.SummaryViewBinder;
import app.items.SummaryViewDelegate;

import com.milerix.app.R;

import java.util.Date;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BusiestTimeFormatter extends Lambda<Unit> implements Function1<Long, Unit> {
    public final int index;
    public final Object owner;

    public BusiestTimeFormatter(int index, Object owner) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(final Long it) {
        switch (this.index) {
            case 0: {
                TextView view = (TextView) ((SummaryViewBinder) this.owner).itemView.findViewById(R.id.total);
                Objects.requireNonNull(((SummaryViewBinder) this.owner).summaryDelegate);
                // The arithmetic treats the total as seconds. A null value throws on unboxing, and
                // zero or less shows 0 min. Below 3600 it shows whole minutes with a floor of 1,
                // so 30 gives 1 and 150 gives 2. From 3600 up it truncates to hours, so 5400 gives
                // 1.
                if (it <= 0) {
                    view.setText(((SummaryViewDelegate) ((SummaryViewBinder) this.owner).summaryDelegate).formatTime(0, "min", view.getTextSize() * 3, ""));
                } else if (it < (60 * 60)) {
                    int value = (int) Math.max(it / 60, 1);
                    view.setText(((SummaryViewDelegate) ((SummaryViewBinder) this.owner).summaryDelegate).formatTime(value, "mins", view.getTextSize() * 3, ""));
                } else {
                    int value = (int) (it / (60 * 60));
                    view.setText(((SummaryViewDelegate) ((SummaryViewBinder) this.owner).summaryDelegate).formatTime(value, "hrs", view.getTextSize() * 3, ""));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                TextView view = (TextView) ((SummaryViewBinder) this.owner).itemView.findViewById(R.id.busiest);
                // Here the value is treated as milliseconds, so 45000 gives 45 s and 150000 gives
                // 2 mins. Zero or less passes -1 with the dash placeholder. The date suffix is
                // read from the view model's current model on every call.
                if (it <= 0) {
                    view.setText(((SummaryViewDelegate) ((SummaryViewBinder) this.owner).summaryDelegate).formatTime(-1, "", view.getTextSize() * 1.5f, "--"));
                } else if (it < (1000 * 60)) {
                    int value = (int) (it / 1000);
                    view.setText(((SummaryViewDelegate) ((SummaryViewBinder) this.owner).summaryDelegate).formatTime(value, "s", view.getTextSize() * 1.5f, AppExtensionsKt.usDate(new Date(((ItemSummaryModel) ((SummaryViewBinder) this.owner).viewModel.currentModel2()).busiestDay))));
                } else {
                    int value = (int) (it / 60 / 1000);
                    view.setText(((SummaryViewDelegate) ((SummaryViewBinder) this.owner).summaryDelegate).formatTime(value, "mins", view.getTextSize() * 1.5f, AppExtensionsKt.usDate(new Date(((ItemSummaryModel) ((SummaryViewBinder) this.owner).viewModel.currentModel2()).busiestDay))));
                }
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
