/*
 * Describes the AlgorithmData entity to ObjectBox: one shared instance, fifteen Property fields,
 * their ordered array, an id getter and the cursor factory, all created once during class
 * initialization. Two of the properties store lists: the entity holds a List, and ListConverter
 * turns it into the stored String and back. The tags alias exposes the same Property object as
 * tagsProperty under a shorter name.
 */
package app.box.meta;

import com.milerix.app.box.AlgorithmData;
import com.milerix.app.box.AlgorithmDataCursor;
import com.milerix.app.box.ListConverter;

import java.util.List;

public final class AlgorithmDataInfo implements io.objectbox.EntityInfo<AlgorithmData> {

    public static final io.objectbox.internal.CursorFactory<AlgorithmData> __CURSOR_FACTORY = new AlgorithmDataCursor.CursorFactory();
    public static final AlgorithmDataIdGetter __ID_GETTER = new AlgorithmDataIdGetter();
    /**
     * Has to be initialized before the Property fields below, each of which passes it as its
     * owning entity info.
     */
    public static final AlgorithmDataInfo __INSTANCE = new AlgorithmDataInfo();
    public static final AlgorithmDataInfo instance = __INSTANCE;
    public static final IdGetter idGetter = new IdGetter();

/**
 * The only property flagged as the id (the true argument), with id as its database name.
 */
public final static io.objectbox.Property<AlgorithmData> idProperty = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public final static io.objectbox.Property<AlgorithmData> sidProperty = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "sid");

public final static io.objectbox.Property<AlgorithmData> caseIdProperty = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "caseId");

public final static io.objectbox.Property<AlgorithmData> sessionIdProperty = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "sessionId");

public final static io.objectbox.Property<AlgorithmData> algorithmProperty = new io.objectbox.Property<>(__INSTANCE, 4, 7, String.class, "algorithm");

public final static io.objectbox.Property<AlgorithmData> serializationProperty = new io.objectbox.Property<>(__INSTANCE, 5, 33, String.class, "serialization");

public final static io.objectbox.Property<AlgorithmData> updatedProperty = new io.objectbox.Property<>(__INSTANCE, 6, 9, long.class, "updated");

public final static io.objectbox.Property<AlgorithmData> createdProperty = new io.objectbox.Property<>(__INSTANCE, 7, 10, long.class, "created");

public final static io.objectbox.Property<AlgorithmData> remarkProperty = new io.objectbox.Property<>(__INSTANCE, 8, 11, String.class, "remark");

public final static io.objectbox.Property<AlgorithmData> allowDeleteProperty = new io.objectbox.Property<>(__INSTANCE, 9, 31, boolean.class, "allowDelete");

public final static io.objectbox.Property<AlgorithmData> statusProperty = new io.objectbox.Property<>(__INSTANCE, 10, 15, int.class, "status");

public final static io.objectbox.Property<AlgorithmData> deletedProperty = new io.objectbox.Property<>(__INSTANCE, 11, 30, boolean.class, "deleted");

public final static io.objectbox.Property<AlgorithmData> importIdProperty = new io.objectbox.Property<>(__INSTANCE, 12, 34, String.class, "importId");

/**
 * Trailing arguments give ListConverter and List as the entity-side type: the entity field is a
 * List, the stored value a String, and the conversion runs in ListConverter.
 */
public final static io.objectbox.Property<AlgorithmData> tagsProperty = new io.objectbox.Property<>(__INSTANCE, 13, 18, String.class, "tags", false, "tags", ListConverter.class, List.class);

/**
 * Converted the same way as tags, through ListConverter between a List and a String.
 */
public final static io.objectbox.Property<AlgorithmData> notesProperty = new io.objectbox.Property<>(__INSTANCE, 14, 32, String.class, "notes", false, "notes", ListConverter.class, List.class);

/** The tags property under the name the tag removal reads. */
public final static io.objectbox.Property<AlgorithmData> tags = tagsProperty;

/**
 * Fifteen entries whose positions equal their ordinals, 0 to 14; the tags alias is left out so
 * tagsProperty appears once.
 */
@SuppressWarnings("unchecked") public final static io.objectbox.Property<AlgorithmData>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    idProperty,
    sidProperty,
    caseIdProperty,
    sessionIdProperty,
    algorithmProperty,
    serializationProperty,
    updatedProperty,
    createdProperty,
    remarkProperty,
    allowDeleteProperty,
    statusProperty,
    deletedProperty,
    importIdProperty,
    tagsProperty,
    notesProperty
};

    /**
     * Reads entity.getId() directly; a null entity throws NullPointerException.
     */
    public static class AlgorithmDataIdGetter implements io.objectbox.internal.IdGetter<AlgorithmData> { public long getId(AlgorithmData entity) { return entity.getId(); } }
    /** The id getter under the name the cursor declares. */
    public static final class IdGetter extends AlgorithmDataIdGetter { }

    @Override
    public io.objectbox.internal.IdGetter<AlgorithmData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<AlgorithmData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AlgorithmData> getEntityClass() {
        return AlgorithmData.class;
    }

    @Override
    public String getEntityName() {
        return "AlgorithmData";
    }

    @Override public String getDbName() { return "AlgorithmData"; }
    /**
     * Numeric entity id 7 in the ObjectBox model, separate from the ordinals and property ids
     * above.
     */
    @Override public int getEntityId() { return 7; }
    /**
     * Returns idProperty, the one Property constructed with the id flag set to true.
     */
    @Override public io.objectbox.Property<AlgorithmData> getIdProperty() { return idProperty; }

    @Override
    public io.objectbox.internal.CursorFactory<AlgorithmData> getCursorFactory() {
        // Same factory object on every call, created when the class initialized.
        return __CURSOR_FACTORY;
    }

    }
