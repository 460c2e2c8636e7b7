/*
 * Describes the AlgorithmNote entity to ObjectBox: nine properties, their ordered array, an id
 * getter and a cursor factory, all built once during class initialization and returned unchanged
 * by the EntityInfo methods. Unlike the other info classes here, it has no sessionId or remark
 * property, and its color is a boxed Integer.
 */
package app.box.meta;

import com.milerix.app.box.AlgorithmNote;
import com.milerix.app.box.AlgorithmNoteCursor;

public final class AlgorithmNoteInfo implements io.objectbox.EntityInfo<AlgorithmNote> {

    public static final io.objectbox.internal.CursorFactory<AlgorithmNote> __CURSOR_FACTORY = new AlgorithmNoteCursor.CursorFactory();
    public static final AlgorithmNoteIdGetter __ID_GETTER = new AlgorithmNoteIdGetter();
    /**
     * Set before the Property fields, which read it as their owner during construction.
     */
    public static final AlgorithmNoteInfo __INSTANCE = new AlgorithmNoteInfo();
    public static final AlgorithmNoteInfo instance = __INSTANCE;
    public static final IdGetter idGetter = new IdGetter();

public final static io.objectbox.Property<AlgorithmNote> idProperty = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public final static io.objectbox.Property<AlgorithmNote> sidProperty = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "sid");

public final static io.objectbox.Property<AlgorithmNote> noteProperty = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "note");

public final static io.objectbox.Property<AlgorithmNote> descriptionProperty = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "description");

/**
 * puzzle is a primitive int, so the property type cannot carry null.
 */
public final static io.objectbox.Property<AlgorithmNote> puzzleProperty = new io.objectbox.Property<>(__INSTANCE, 4, 9, int.class, "puzzle");

/**
 * Typed Integer.class rather than int.class, unlike puzzle and status, so the property type admits
 * null.
 */
public final static io.objectbox.Property<AlgorithmNote> colorProperty = new io.objectbox.Property<>(__INSTANCE, 5, 6, Integer.class, "color");

public final static io.objectbox.Property<AlgorithmNote> statusProperty = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "status");

public final static io.objectbox.Property<AlgorithmNote> updatedProperty = new io.objectbox.Property<>(__INSTANCE, 7, 8, long.class, "updated");

public final static io.objectbox.Property<AlgorithmNote> deletedProperty = new io.objectbox.Property<>(__INSTANCE, 8, 10, boolean.class, "deleted");

/**
 * Nine entries, positions 0 to 8 matching each Property's ordinal; it follows every field it
 * lists, so none is read as null.
 */
@SuppressWarnings("unchecked") public final static io.objectbox.Property<AlgorithmNote>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    idProperty,
    sidProperty,
    noteProperty,
    descriptionProperty,
    puzzleProperty,
    colorProperty,
    statusProperty,
    updatedProperty,
    deletedProperty
};

    /**
     * Returns entity.getId(); a null entity throws NullPointerException.
     */
    public static class AlgorithmNoteIdGetter implements io.objectbox.internal.IdGetter<AlgorithmNote> { public long getId(AlgorithmNote entity) { return entity.getId(); } }
    /** The id getter under the name the cursor declares. */
    public static final class IdGetter extends AlgorithmNoteIdGetter { }

    @Override
    public io.objectbox.internal.IdGetter<AlgorithmNote> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<AlgorithmNote>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AlgorithmNote> getEntityClass() {
        return AlgorithmNote.class;
    }

    @Override
    public String getEntityName() {
        return "AlgorithmNote";
    }

    @Override public String getDbName() { return "AlgorithmNote"; }
    /**
     * Model entity id 22, the highest of the five info classes here.
     */
    @Override public int getEntityId() { return 22; }
    /**
     * Returns idProperty, the only property flagged as the id.
     */
    @Override public io.objectbox.Property<AlgorithmNote> getIdProperty() { return idProperty; }

    @Override
    public io.objectbox.internal.CursorFactory<AlgorithmNote> getCursorFactory() {
        // Same factory instance on every call.
        return __CURSOR_FACTORY;
    }

    }
