/*
 * Turns a String into a ViewAction, picked by index: 0 wraps the text in SetEmail and 1 wraps it
 * in SetPassword. The two static instances cover both indexes.
 */
package unnamed;

import app.event.SetEmail;
import app.event.SetPassword;
import app.store2.ViewAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringModelMapper extends Lambda<ViewAction> implements Function1<String, ViewAction> {
    public final int index;
    public static final StringModelMapper zeroInstance = new StringModelMapper(0);
    public static final StringModelMapper oneInstance = new StringModelMapper(1);

    public StringModelMapper(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final ViewAction invoke(String p1) {
        String value;
        switch (this.index) {
            case 0:
                value = (String) p1;
                // A null string throws here, so neither action is ever built from null. The text
                // is passed on unchanged, with no trimming.
                Intrinsics.checkNotNullExpressionValue(value, "this");
                return new SetEmail(value);
            case 1:
                value = (String) p1;
                Intrinsics.checkNotNullExpressionValue(value, "this");
                return new SetPassword(value);
            default:
                // Any other index throws NullPointerException.
                throw null;
        }
    }
}
