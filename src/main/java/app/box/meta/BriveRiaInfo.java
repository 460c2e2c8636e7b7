package app.box.meta;

import com.milerix.app.box.BriveRia;
import com.milerix.app.box.BriveRiaCursor;

/**
 * Properties for entity "BriveRia".
 */
public final class BriveRiaInfo implements l4.b.d_2<BriveRia> {
    /**
     * Declared before the property fields on purpose: static initializers run in text order, and
     * each property reads instance, which would still be null if declared later.
     */
    public static final l4.b.h.a<BriveRia> cursorFactory = new BriveRiaCursor.BriveRiaCursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    public static final BriveRiaInfo instance = new BriveRiaInfo();

    /**
     * Only id passes the extra true and "id" arguments. Here the third argument is always the
     * second plus one, 1 through 9.
     */
    public static final l4.b.g<BriveRia> id = new l4.b.g<>(BriveRiaInfo.instance, 0, 1, long.class, "id", true, "id");

    public static final l4.b.g<BriveRia> sid = new l4.b.g<>(BriveRiaInfo.instance, 1, 2, String.class, "sid");

    public static final l4.b.g<BriveRia> name = new l4.b.g<>(BriveRiaInfo.instance, 2, 3, String.class, "name");

    public static final l4.b.g<BriveRia> color = new l4.b.g<>(BriveRiaInfo.instance, 3, 4, int.class, "color");

    public static final l4.b.g<BriveRia> remark = new l4.b.g<>(BriveRiaInfo.instance, 4, 5, String.class, "remark");

    public static final l4.b.g<BriveRia> created = new l4.b.g<>(BriveRiaInfo.instance, 5, 6, long.class, "created");

    public static final l4.b.g<BriveRia> updated = new l4.b.g<>(BriveRiaInfo.instance, 6, 7, long.class, "updated");

    public static final l4.b.g<BriveRia> status = new l4.b.g<>(BriveRiaInfo.instance, 7, 8, int.class, "status");

    public static final l4.b.g<BriveRia> deleted = new l4.b.g<>(BriveRiaInfo.instance, 8, 9, boolean.class, "deleted");
    /**
     * Listed in second-argument order, 0 to 8. It has to follow the fields, since an array
     * declared earlier would hold nulls.
     */
    public static final l4.b.g<BriveRia>[] allProperties = new l4.b.g[]{
            id,
            sid,
            name,
            color,
            remark,
            created,
            updated,
            status,
            deleted
    };

    // id getter
    @Override
    public l4.b.h.b<BriveRia> f() {
        return idGetter;
    }

    // all properties
    @Override
    public l4.b.g<BriveRia>[] g() {
        return allProperties;
    }

    // entity class
    @Override
    public Class<BriveRia> h() {
        return BriveRia.class;
    }

    // cursor factory
    @Override
    public l4.b.h.a<BriveRia> k() {
        return cursorFactory;
    }

    // entity name
    @Override
    public String i() {
        return "BriveRia";
    }

    public static final class IdGetter implements l4.b.h.b<BriveRia> {}

}
