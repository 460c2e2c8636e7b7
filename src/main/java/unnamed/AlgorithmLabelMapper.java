/*
 * Maps an ImportSessionModel to a display string, with the mode fixed at construction choosing the
 * result. Mode 0 returns the stored title unchanged, and mode 1 builds a count label from the
 * count field and a string resource. PRIMARY and SECONDARY are shared instances of these two
 * modes. Any other mode makes invoke throw a NullPointerException from `throw null`.
 */
package unnamed;

import com.milerix.app.R;

import java.util.Locale;

import app.algorithm.item.ImportSessionModel;
import app.flow.AppExtensionsKt;

public final class AlgorithmLabelMapper extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<ImportSessionModel, String> {
    public static final AlgorithmLabelMapper PRIMARY = new AlgorithmLabelMapper(0);
    public static final AlgorithmLabelMapper SECONDARY = new AlgorithmLabelMapper(1);
    public final int mode;

    public AlgorithmLabelMapper(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final String invoke(ImportSessionModel obj) {
        switch (mode) {
            case 0:
                ImportSessionModel receiver$0 = (ImportSessionModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
                return receiver$0.title;
            case 1:
                ImportSessionModel receiver$02 = (ImportSessionModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$02, "$receiver");
                // The count is placed before the lowercased resource text with one space between
                // them. For example, count 12 and a resource reading "Algorithms" give "12
                // algorithms".
                int count = receiver$02.count;
                String $receiver = AppExtensionsKt.getStringRes(R.string.algorithms);
                Locale locale = Locale.getDefault();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                // Lowercasing uses the device's default locale, so the case rules follow the
                // user's language settings.
                String lowerCase = $receiver.toLowerCase(locale);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                return count + " " + lowerCase;
            default:
                throw null;
        }
    }
}
