/*
 * Describes the stored "BriveRia" entity to the ObjectBox library: one shared instance hands out
 * the cursor factory, the id reader and nine property descriptors, which query code uses to name
 * fields. The static fields initialize in textual order, so cursorFactory, idGetter and instance
 * exist before any Property is built with instance as its owner. The alias fields and
 * allProperties come after the properties they reference for the same reason, so none of them
 * picks up null.
 */
package app.box.meta;

import com.milerix.app.box.BriveRia;
import com.milerix.app.box.BriveRiaCursor;

/**
 * Properties for entity "BriveRia".
 */
public final class BriveRiaInfo implements io.objectbox.EntityInfo<BriveRia> {
    public static final io.objectbox.internal.CursorFactory<BriveRia> cursorFactory = new BriveRiaCursor.BriveRiaCursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    public static final BriveRiaInfo instance = new BriveRiaInfo();

    /**
     * Each Property takes its owner, an ordinal equal to its index in allProperties, the property
     * id from the store model, the Java type and the field name; the extra true marks id as the
     * primary key, with "id" as its column name.
     */
    public static final io.objectbox.Property<BriveRia> id = new io.objectbox.Property<>(BriveRiaInfo.instance, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<BriveRia> sid = new io.objectbox.Property<>(BriveRiaInfo.instance, 1, 2, String.class, "sid");

    public static final io.objectbox.Property<BriveRia> name = new io.objectbox.Property<>(BriveRiaInfo.instance, 2, 3, String.class, "name");

    public static final io.objectbox.Property<BriveRia> color = new io.objectbox.Property<>(BriveRiaInfo.instance, 3, 4, int.class, "color");

    public static final io.objectbox.Property<BriveRia> remark = new io.objectbox.Property<>(BriveRiaInfo.instance, 4, 5, String.class, "remark");

    public static final io.objectbox.Property<BriveRia> created = new io.objectbox.Property<>(BriveRiaInfo.instance, 5, 6, long.class, "created");

    public static final io.objectbox.Property<BriveRia> updated = new io.objectbox.Property<>(BriveRiaInfo.instance, 6, 7, long.class, "updated");

    public static final io.objectbox.Property<BriveRia> status = new io.objectbox.Property<>(BriveRiaInfo.instance, 7, 8, int.class, "status");

    public static final io.objectbox.Property<BriveRia> deleted = new io.objectbox.Property<>(BriveRiaInfo.instance, 8, 9, boolean.class, "deleted");
    /** The properties under the names the solution store reads. */
    public static final io.objectbox.Property<BriveRia> sidProperty = sid;
    /**
     * Same Property object as updated, not a copy, so a query built on either refers to one field.
     */
    public static final io.objectbox.Property<BriveRia> updatedProperty = updated;
    public static final io.objectbox.Property<BriveRia> statusProperty = status;
    public static final io.objectbox.Property<BriveRia> deletedProperty = deleted;

    /**
     * Listed in ordinal order, from 0 for id through 8 for deleted, so allProperties[p.ordinal] is
     * p for every property above, and each ordinal here is one less than its model id.
     */
    public static final io.objectbox.Property<BriveRia>[] allProperties = new io.objectbox.Property[]{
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
    public io.objectbox.internal.IdGetter<BriveRia> getIdGetter() {
        return idGetter;
    }

    // all properties
    @Override
    public io.objectbox.Property<BriveRia>[] getAllProperties() {
        return allProperties;
    }

    // entity class
    @Override
    public Class<BriveRia> getEntityClass() {
        return BriveRia.class;
    }

    // cursor factory
    @Override
    public io.objectbox.internal.CursorFactory<BriveRia> getCursorFactory() {
        return cursorFactory;
    }

    // entity name
    @Override
    public String getEntityName() {
        return "BriveRia";
    }

    @Override public String getDbName() { return "BriveRia"; }
    /**
     * Constant entity id from the store model; getEntityName and getDbName both give the plain
     * name "BriveRia".
     */
    @Override public int getEntityId() { return 18; }
    @Override public io.objectbox.Property<BriveRia> getIdProperty() { return id; }

    /**
     * Lets the library read an object's key by calling BriveRia.getId(), the value the id property
     * describes.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<BriveRia> { public long getId(BriveRia entity) { return entity.getId(); } }

}
