/*
 * Describes the AlgorithmCase entity to ObjectBox through one shared instance: a Property per
 * stored field, the ordered property array, an id getter and the cursor factory. Queries reach the
 * properties through the static fields, while the store reads the same objects through the
 * EntityInfo methods, none of which builds anything new. Static fields initialize top to bottom,
 * so the singleton exists before any Property refers to it, and the array is filled only once
 * every Property is set.
 */
package app.box.meta;

import com.milerix.app.box.AlgorithmCase;
import com.milerix.app.box.AlgorithmCaseCursor;

import io.objectbox.converter.NullToEmptyStringConverter;

public final class AlgorithmCaseInfo implements io.objectbox.EntityInfo<AlgorithmCase> {

    public static final io.objectbox.internal.CursorFactory<AlgorithmCase> __CURSOR_FACTORY = new AlgorithmCaseCursor.CursorFactory();
    public static final AlgorithmCaseIdGetter __ID_GETTER = new AlgorithmCaseIdGetter();
    /**
     * Must stay above the Property fields: each Property receives __INSTANCE when constructed, and
     * one declared earlier would receive null.
     */
    public static final AlgorithmCaseInfo __INSTANCE = new AlgorithmCaseInfo();
    public static final AlgorithmCaseInfo instance = __INSTANCE;
    /**
     * A separate instance from __ID_GETTER; both read entity.getId(), so they give the same id for
     * any entity.
     */
    public static final IdGetter idGetter = new IdGetter();

/**
 * Arguments are the owner, ordinal, model property id, Java type and name; true marks the id
 * property, with id as its database name.
 */
public final static io.objectbox.Property<AlgorithmCase> idProperty = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public final static io.objectbox.Property<AlgorithmCase> sidProperty = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "sid");

public final static io.objectbox.Property<AlgorithmCase> sessionIdProperty = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "sessionId");

public final static io.objectbox.Property<AlgorithmCase> groupIdProperty = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "groupId");

/**
 * Model ids need not track ordinals: here ordinal 4 carries id 24, and all 18 ids in this class
 * are distinct.
 */
public final static io.objectbox.Property<AlgorithmCase> contentIdProperty = new io.objectbox.Property<>(__INSTANCE, 4, 24, String.class, "contentId");

public final static io.objectbox.Property<AlgorithmCase> isImportProperty = new io.objectbox.Property<>(__INSTANCE, 5, 25, boolean.class, "isImport");

public final static io.objectbox.Property<AlgorithmCase> importIdProperty = new io.objectbox.Property<>(__INSTANCE, 6, 26, String.class, "importId");

public final static io.objectbox.Property<AlgorithmCase> serializationProperty = new io.objectbox.Property<>(__INSTANCE, 7, 6, String.class, "serialization");

public final static io.objectbox.Property<AlgorithmCase> thumbnailTypeProperty = new io.objectbox.Property<>(__INSTANCE, 8, 21, int.class, "thumbnailType");

public final static io.objectbox.Property<AlgorithmCase> remarkProperty = new io.objectbox.Property<>(__INSTANCE, 9, 8, String.class, "remark");

/**
 * The trailing pair names a converter class and the entity-side type, so values pass through
 * NullToEmptyStringConverter on their way between the field and the store.
 */
public final static io.objectbox.Property<AlgorithmCase> extraProperty = new io.objectbox.Property<>(__INSTANCE, 10, 33, String.class, "extra", false, "extra", NullToEmptyStringConverter.class, String.class);

public final static io.objectbox.Property<AlgorithmCase> markProperty = new io.objectbox.Property<>(__INSTANCE, 11, 31, String.class, "mark");

public final static io.objectbox.Property<AlgorithmCase> uniqueIdProperty = new io.objectbox.Property<>(__INSTANCE, 12, 32, String.class, "uniqueId", false, "uniqueId", NullToEmptyStringConverter.class, String.class);

public final static io.objectbox.Property<AlgorithmCase> updatedProperty = new io.objectbox.Property<>(__INSTANCE, 13, 12, long.class, "updated");

public final static io.objectbox.Property<AlgorithmCase> allowDeleteProperty = new io.objectbox.Property<>(__INSTANCE, 14, 30, boolean.class, "allowDelete");

public final static io.objectbox.Property<AlgorithmCase> deletedProperty = new io.objectbox.Property<>(__INSTANCE, 15, 27, boolean.class, "deleted");

public final static io.objectbox.Property<AlgorithmCase> sortProperty = new io.objectbox.Property<>(__INSTANCE, 16, 28, int.class, "sort");

public final static io.objectbox.Property<AlgorithmCase> statusProperty = new io.objectbox.Property<>(__INSTANCE, 17, 15, int.class, "status");

/** The session property under the name the puzzle list reads. */
public final static io.objectbox.Property<AlgorithmCase> sessionId = sessionIdProperty;

/**
 * Each Property's ordinal is its index here, 0 to 17, so reordering this list breaks that match;
 * it sits after all the fields it lists so no slot reads null.
 */
@SuppressWarnings("unchecked") public final static io.objectbox.Property<AlgorithmCase>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    idProperty,
    sidProperty,
    sessionIdProperty,
    groupIdProperty,
    contentIdProperty,
    isImportProperty,
    importIdProperty,
    serializationProperty,
    thumbnailTypeProperty,
    remarkProperty,
    extraProperty,
    markProperty,
    uniqueIdProperty,
    updatedProperty,
    allowDeleteProperty,
    deletedProperty,
    sortProperty,
    statusProperty
};

    /**
     * Reads the id from entity.getId() with no check, so a null entity throws
     * NullPointerException.
     */
    public static class AlgorithmCaseIdGetter implements io.objectbox.internal.IdGetter<AlgorithmCase> { public long getId(AlgorithmCase entity) { return entity.getId(); } }
    /** The id getter under the name the cursor declares. */
    public static final class IdGetter extends AlgorithmCaseIdGetter { }

    @Override
    public io.objectbox.internal.IdGetter<AlgorithmCase> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<AlgorithmCase>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AlgorithmCase> getEntityClass() {
        return AlgorithmCase.class;
    }

    @Override
    public String getEntityName() {
        return "AlgorithmCase";
    }

    @Override public String getDbName() { return "AlgorithmCase"; }
    /**
     * The entity's numeric id in the ObjectBox model; the five info classes here return 9, 21, 7,
     * 11 and 22.
     */
    @Override public int getEntityId() { return 9; }
    /**
     * The same object as the first entry of __ALL_PROPERTIES.
     */
    @Override public io.objectbox.Property<AlgorithmCase> getIdProperty() { return idProperty; }

    @Override
    public io.objectbox.internal.CursorFactory<AlgorithmCase> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    }
