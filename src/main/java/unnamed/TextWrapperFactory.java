package unnamed;

import app.api.ApiRequest;
import app.event.SetName;
import app.event.SetRemark;
import app.store2.ViewAction;

/**
 * Mode 0 wraps the text in a SetName and mode 1 in a SetRemark. Both are returned as
 * ViewAction, and each call builds a new object.
 */
public final class TextWrapperFactory extends kotlin.jvm.internal.Lambda<ViewAction> implements kotlin.jvm.functions.Function1<String, ViewAction> {
    public static final TextWrapperFactory PRIMARY = new TextWrapperFactory(0);
    public static final TextWrapperFactory SECONDARY = new TextWrapperFactory(1);
    public final int mode;

    public TextWrapperFactory(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final ViewAction invoke(String obj) {
        switch (mode) {
            case 0:
                String text = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "this");
                return new SetName(text);
            case 1:
                String it = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "this");
                return new SetRemark(it);
            default:
                throw null;
        }
    }
}
