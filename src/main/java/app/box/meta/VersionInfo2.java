/*
 * Describes the stored "Version" entity to ObjectBox: the shared instance exposes its cursor
 * factory, the id reader and eight properties, the key plus seven int fields. Static fields
 * initialize top to bottom, so instance is non-null when each Property is built with it as owner.
 * The class name differs from the entity name, which getEntityName and getDbName both give as
 * "Version".
 */
package app.box.meta;

import com.milerix.app.box.Version;
import com.milerix.app.box.VersionCursor;

/**
 * Properties for entity "Version".
 */
public final class VersionInfo2 implements io.objectbox.EntityInfo<Version> {
    public static final io.objectbox.internal.CursorFactory<Version> cursorFactory = new VersionCursor.VersionCursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    public static final VersionInfo2 instance = new VersionInfo2();

    /**
     * Owner, ordinal, model property id, Java type and name; true marks the primary key, stored
     * under "id". Each later property has an ordinal one below its id, from solve at 1 and 2 to
     * algorithmSession at 7 and 8.
     */
    public static final io.objectbox.Property<Version> id = new io.objectbox.Property<>(VersionInfo2.instance, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<Version> solve = new io.objectbox.Property<>(VersionInfo2.instance, 1, 2, int.class, "solve");

    public static final io.objectbox.Property<Version> session = new io.objectbox.Property<>(VersionInfo2.instance, 2, 3, int.class, "session");

    public static final io.objectbox.Property<Version> tag = new io.objectbox.Property<>(VersionInfo2.instance, 3, 4, int.class, "tag");

    public static final io.objectbox.Property<Version> color = new io.objectbox.Property<>(VersionInfo2.instance, 4, 5, int.class, "color");

    public static final io.objectbox.Property<Version> algorithmCase = new io.objectbox.Property<>(VersionInfo2.instance, 5, 6, int.class, "algorithmCase");

    public static final io.objectbox.Property<Version> algorithm = new io.objectbox.Property<>(VersionInfo2.instance, 6, 7, int.class, "algorithm");

    public static final io.objectbox.Property<Version> algorithmSession = new io.objectbox.Property<>(VersionInfo2.instance, 7, 8, int.class, "algorithmSession");
    /**
     * In ordinal order, so allProperties[i] has ordinal i.
     */
    public static final io.objectbox.Property<Version>[] allProperties = new io.objectbox.Property[]{
            id,
            solve,
            session,
            tag,
            color,
            algorithmCase,
            algorithm,
            algorithmSession
    };

    // id getter
    @Override
    public io.objectbox.internal.IdGetter<Version> getIdGetter() {
        return idGetter;
    }

    // all properties
    @Override
    public io.objectbox.Property<Version>[] getAllProperties() {
        return allProperties;
    }

    // entity class
    @Override
    public Class<Version> getEntityClass() {
        return Version.class;
    }

    // cursor factory
    @Override
    public io.objectbox.internal.CursorFactory<Version> getCursorFactory() {
        return cursorFactory;
    }

    // entity name
    @Override
    public String getEntityName() {
        return "Version";
    }

    @Override public String getDbName() { return "Version"; }
    /**
     * Constant entity id from the store model.
     */
    @Override public int getEntityId() { return 25; }
    @Override public io.objectbox.Property<Version> getIdProperty() { return id; }

    /**
     * Lets the library read an object's key by calling Version.getId().
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<Version> { public long getId(Version entity) { return entity.getId(); } }

}
