/*
 * Reads one long value from an ItemSummaryModel, picked by index: 0 returns total and 1 returns
 * busiestSeconds, each returned as a Long. The two static instances cover both indexes.
 */
package unnamed;

import app.items.ItemSummaryModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimestampSelector extends Lambda<Long> implements Function1<ItemSummaryModel, Long> {
    public final int index;
    public static final TimestampSelector zeroInstance = new TimestampSelector(0);
    public static final TimestampSelector oneInstance = new TimestampSelector(1);

    public TimestampSelector(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Long invoke(ItemSummaryModel p1) {
        ItemSummaryModel model;
        switch (this.index) {
            case 0:
                model = (ItemSummaryModel) p1;
                // A null model throws here, before total is read.
                Intrinsics.checkNotNullParameter(model, "$receiver");
                return model.total;
            case 1:
                model = (ItemSummaryModel) p1;
                // Same null check, this time before busiestSeconds is read.
                Intrinsics.checkNotNullParameter(model, "$receiver");
                return model.busiestSeconds;
            default:
                throw null;
        }
    }
}
