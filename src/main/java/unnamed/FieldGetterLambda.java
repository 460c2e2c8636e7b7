/*
 * Offers two shared getters over an ItemModel of String: TEXT (id 0) returns its text field and
 * VALUE (id 1) returns its value field as a String.
 */
package unnamed;

import app.ui.items.ItemModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FieldGetterLambda extends Lambda<String> implements Function1<ItemModel<String>, String> {
    public static final FieldGetterLambda TEXT = new FieldGetterLambda(0);

    public static final FieldGetterLambda VALUE;

    static {
        VALUE = new FieldGetterLambda(1);
    }

    public final int id;

    @Override
    public final String invoke(ItemModel<String> item) {
        switch (this.id) {
            default:
                throw null;
            case 1:
                Intrinsics.checkParameterIsNotNull(item, "$receiver");
                // If value holds something other than a String at run time, this cast throws
                // ClassCastException.
                return (String) item.value;
            case 0:
                break;
        }
        Intrinsics.checkParameterIsNotNull(item, "$receiver");
        return item.text;
    }

    /**
     * Any id other than 0 or 1 makes invoke throw a NullPointerException.
     */
    public FieldGetterLambda(int id) {
        super(1);
        this.id = id;
    }
}
