/*
 * Describes the AlgorithmGroup entity to ObjectBox: ten properties, all of plain types with no
 * converters, an ordered array of them, an id getter and a cursor factory, all created once as the
 * class initializes. The EntityInfo methods only return these shared objects or fixed values, so
 * every caller sees the same instances.
 */
package app.box.meta;

import com.milerix.app.box.AlgorithmGroup;
import com.milerix.app.box.AlgorithmGroupCursor;

public final class AlgorithmGroupInfo implements io.objectbox.EntityInfo<AlgorithmGroup> {

    public static final io.objectbox.internal.CursorFactory<AlgorithmGroup> __CURSOR_FACTORY = new AlgorithmGroupCursor.CursorFactory();
    public static final AlgorithmGroupIdGetter __ID_GETTER = new AlgorithmGroupIdGetter();
    /**
     * Declared before the properties because each Property stores it as owner when constructed.
     */
    public static final AlgorithmGroupInfo __INSTANCE = new AlgorithmGroupInfo();
    public static final AlgorithmGroupInfo instance = __INSTANCE;
    /**
     * A second getter instance alongside __ID_GETTER; both return entity.getId().
     */
    public static final IdGetter idGetter = new IdGetter();

public final static io.objectbox.Property<AlgorithmGroup> idProperty = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public final static io.objectbox.Property<AlgorithmGroup> sidProperty = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "sid");

public final static io.objectbox.Property<AlgorithmGroup> sessionIdProperty = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "sessionId");

public final static io.objectbox.Property<AlgorithmGroup> nameProperty = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "name");

public final static io.objectbox.Property<AlgorithmGroup> contentIdProperty = new io.objectbox.Property<>(__INSTANCE, 4, 11, String.class, "contentId");

public final static io.objectbox.Property<AlgorithmGroup> remarkProperty = new io.objectbox.Property<>(__INSTANCE, 5, 12, String.class, "remark");

public final static io.objectbox.Property<AlgorithmGroup> deletedProperty = new io.objectbox.Property<>(__INSTANCE, 6, 13, boolean.class, "deleted");

public final static io.objectbox.Property<AlgorithmGroup> sortProperty = new io.objectbox.Property<>(__INSTANCE, 7, 14, int.class, "sort");

/**
 * Here ordinal and model id happen to both be 8; for every other property in this class they
 * differ.
 */
public final static io.objectbox.Property<AlgorithmGroup> statusProperty = new io.objectbox.Property<>(__INSTANCE, 8, 8, int.class, "status");

public final static io.objectbox.Property<AlgorithmGroup> updatedProperty = new io.objectbox.Property<>(__INSTANCE, 9, 5, long.class, "updated");

/**
 * Positions 0 to 9 here must match each Property's ordinal; the list is built after all ten fields
 * exist.
 */
@SuppressWarnings("unchecked") public final static io.objectbox.Property<AlgorithmGroup>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    idProperty,
    sidProperty,
    sessionIdProperty,
    nameProperty,
    contentIdProperty,
    remarkProperty,
    deletedProperty,
    sortProperty,
    statusProperty,
    updatedProperty
};

    /**
     * Returns the entity's own getId() value; a null entity throws NullPointerException.
     */
    public static class AlgorithmGroupIdGetter implements io.objectbox.internal.IdGetter<AlgorithmGroup> { public long getId(AlgorithmGroup entity) { return entity.getId(); } }
    /** The id getter under the name the cursor declares. */
    public static final class IdGetter extends AlgorithmGroupIdGetter { }

    @Override
    public io.objectbox.internal.IdGetter<AlgorithmGroup> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<AlgorithmGroup>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AlgorithmGroup> getEntityClass() {
        return AlgorithmGroup.class;
    }

    @Override
    public String getEntityName() {
        return "AlgorithmGroup";
    }

    /**
     * Returns the same string as getEntityName().
     */
    @Override public String getDbName() { return "AlgorithmGroup"; }
    /**
     * Fixed model entity id; the five info classes here all return different values.
     */
    @Override public int getEntityId() { return 11; }
    /**
     * idProperty is the single Property built with the id flag set.
     */
    @Override public io.objectbox.Property<AlgorithmGroup> getIdProperty() { return idProperty; }

    @Override
    public io.objectbox.internal.CursorFactory<AlgorithmGroup> getCursorFactory() {
        // Returns the factory built once at class load.
        return __CURSOR_FACTORY;
    }

    }
