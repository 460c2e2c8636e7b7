package unnamed;

import app.competition.item.ShareRecord;
import app.solve.model.TimeSummary;
import app.competition.model.CubeTypes;

/**
 * Mode 0 yields the cube display name for itemName, and mode 1 yields the average text. A row binds
 * SECONDARY (the name) to its title and PRIMARY (the average) to its value.
 */
public final class DescriptionMapper extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<ShareRecord, String> {
    public static final DescriptionMapper PRIMARY = new DescriptionMapper(1);
    public static final DescriptionMapper SECONDARY = new DescriptionMapper(0);
    public final int mode;

    public DescriptionMapper(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final String invoke(ShareRecord obj) {
        switch (mode) {
            case 0:
                ShareRecord receiver$0 = (ShareRecord) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
                return CubeTypes.getDisplayName(receiver$0.itemName);
            case 1:
                ShareRecord receiver$02 = (ShareRecord) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$02, "$receiver");
                TimeSummary timeSummary = receiver$02.averageText;
                // A missing average shows the literal "unknown", which does not come from string
                // resources.
                return timeSummary != null ? timeSummary.toString() : "unknown";
            default:
                throw null;
        }
    }
}
