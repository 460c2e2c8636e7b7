package app.box.meta;

import com.milerix.app.box.UnknownSyncData;
import com.milerix.app.box.UnknownSyncDataCursor;

/**
 * Properties for entity "UnknownSyncData".
 */
public final class UnknownSyncDataInfo implements l4.b.d_2<UnknownSyncData> {
    /**
     * These three stay above the property fields: static initialization runs top to bottom, and
     * each property takes instance, which is null before this line.
     */
    public static final l4.b.h.a<UnknownSyncData> cursorFactory = new UnknownSyncDataCursor.UnknownSyncDataCursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    public static final UnknownSyncDataInfo instance = new UnknownSyncDataInfo();

    /**
     * Second and third arguments stay one apart throughout, from 0/1 to 5/6. Only id carries the
     * extra true and "id".
     */
    public static final l4.b.g<UnknownSyncData> id = new l4.b.g<>(UnknownSyncDataInfo.instance, 0, 1, long.class, "id", true, "id");

    public static final l4.b.g<UnknownSyncData> sid = new l4.b.g<>(UnknownSyncDataInfo.instance, 1, 2, String.class, "sid");

    public static final l4.b.g<UnknownSyncData> type = new l4.b.g<>(UnknownSyncDataInfo.instance, 2, 3, int.class, "type");

    public static final l4.b.g<UnknownSyncData> version = new l4.b.g<>(UnknownSyncDataInfo.instance, 3, 4, int.class, "version");

    public static final l4.b.g<UnknownSyncData> data = new l4.b.g<>(UnknownSyncDataInfo.instance, 4, 5, String.class, "data");

    public static final l4.b.g<UnknownSyncData> updated = new l4.b.g<>(UnknownSyncDataInfo.instance, 5, 6, long.class, "updated");
    /**
     * Declared last so every listed field is already set. Its six entries are in second-argument
     * order.
     */
    public static final l4.b.g<UnknownSyncData>[] allProperties = new l4.b.g[]{
            id,
            sid,
            type,
            version,
            data,
            updated
    };

    // id getter
    @Override
    public l4.b.h.b<UnknownSyncData> f() {
        return idGetter;
    }

    // all properties
    @Override
    public l4.b.g<UnknownSyncData>[] g() {
        return allProperties;
    }

    // entity class
    @Override
    public Class<UnknownSyncData> h() {
        return UnknownSyncData.class;
    }

    // cursor factory
    @Override
    public l4.b.h.a<UnknownSyncData> k() {
        return cursorFactory;
    }

    // entity name
    @Override
    public String i() {
        return "UnknownSyncData";
    }

    public static final class IdGetter implements l4.b.h.b<UnknownSyncData> {}

}
