/*
 * Describes the stored "UnknownSyncData" entity to ObjectBox: the shared instance returns the
 * cursor factory, the id reader and six property descriptors, where type and version are ints,
 * data is a String and updated is a long. Static fields initialize top to bottom, so instance
 * exists before the properties take it as owner, and sidProperty, declared after sid, refers to
 * the same Property object rather than null.
 */
package app.box.meta;

import com.milerix.app.box.UnknownSyncData;
import com.milerix.app.box.UnknownSyncDataCursor;

/**
 * Properties for entity "UnknownSyncData".
 */
public final class UnknownSyncDataInfo implements io.objectbox.EntityInfo<UnknownSyncData> {
    public static final io.objectbox.internal.CursorFactory<UnknownSyncData> cursorFactory = new UnknownSyncDataCursor.UnknownSyncDataCursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    public static final UnknownSyncDataInfo instance = new UnknownSyncDataInfo();

    /**
     * Owner, ordinal, model property id, Java type and name, then true for the primary key and its
     * column name "id"; here every ordinal is one less than its property id.
     */
    public static final io.objectbox.Property<UnknownSyncData> id = new io.objectbox.Property<>(UnknownSyncDataInfo.instance, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<UnknownSyncData> sid = new io.objectbox.Property<>(UnknownSyncDataInfo.instance, 1, 2, String.class, "sid");

    public static final io.objectbox.Property<UnknownSyncData> type = new io.objectbox.Property<>(UnknownSyncDataInfo.instance, 2, 3, int.class, "type");

    public static final io.objectbox.Property<UnknownSyncData> version = new io.objectbox.Property<>(UnknownSyncDataInfo.instance, 3, 4, int.class, "version");

    public static final io.objectbox.Property<UnknownSyncData> data = new io.objectbox.Property<>(UnknownSyncDataInfo.instance, 4, 5, String.class, "data");

    public static final io.objectbox.Property<UnknownSyncData> updated = new io.objectbox.Property<>(UnknownSyncDataInfo.instance, 5, 6, long.class, "updated");
    /** The key property under the name the sync store reads. */
    public static final io.objectbox.Property<UnknownSyncData> sidProperty = sid;

    /**
     * In ordinal order, so index i holds the property whose ordinal is i.
     */
    public static final io.objectbox.Property<UnknownSyncData>[] allProperties = new io.objectbox.Property[]{
            id,
            sid,
            type,
            version,
            data,
            updated
    };

    // id getter
    @Override
    public io.objectbox.internal.IdGetter<UnknownSyncData> getIdGetter() {
        return idGetter;
    }

    // all properties
    @Override
    public io.objectbox.Property<UnknownSyncData>[] getAllProperties() {
        return allProperties;
    }

    // entity class
    @Override
    public Class<UnknownSyncData> getEntityClass() {
        return UnknownSyncData.class;
    }

    // cursor factory
    @Override
    public io.objectbox.internal.CursorFactory<UnknownSyncData> getCursorFactory() {
        return cursorFactory;
    }

    // entity name
    @Override
    public String getEntityName() {
        return "UnknownSyncData";
    }

    @Override public String getDbName() { return "UnknownSyncData"; }
    /**
     * Constant entity id from the store model; the entity and database names are both
     * "UnknownSyncData".
     */
    @Override public int getEntityId() { return 24; }
    @Override public io.objectbox.Property<UnknownSyncData> getIdProperty() { return id; }

    /**
     * Gives the library an object's key by calling UnknownSyncData.getId().
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<UnknownSyncData> { public long getId(UnknownSyncData entity) { return entity.getId(); } }

}
