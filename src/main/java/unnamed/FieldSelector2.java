/*
 * Reads one field of an ItemDayModel and returns it as an Integer: DATE gives date, TOTAL gives
 * total and CURRENT gives current. A null model throws on field access, and any kind outside 0 to
 * 2 throws a NullPointerException through throw null.
 */
package unnamed;

import app.items.ItemDayModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FieldSelector2 extends Lambda<Integer> implements Function1<ItemDayModel, Integer> {
    public static final FieldSelector2 DATE = new FieldSelector2(0);
    public static final FieldSelector2 TOTAL = new FieldSelector2(1);
    public static final FieldSelector2 CURRENT = new FieldSelector2(2);
    public final int kind;

    public FieldSelector2(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Integer invoke(ItemDayModel it) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return it.date;
            case 1:
                return it.total;
            case 2:
                return it.current;
            default:
                throw null;
        }
    }
}
