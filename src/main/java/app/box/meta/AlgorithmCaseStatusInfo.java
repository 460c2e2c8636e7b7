/*
 * Describes the AlgorithmCaseStatus entity to ObjectBox with one shared instance, twelve Property
 * fields, an ordered array and accessors that return those shared objects. Five properties are
 * also published under short aliases; each alias is the very same Property object, so a query
 * built from either name behaves identically. Field order matters because static initialization
 * runs top to bottom.
 */
package app.box.meta;

import com.milerix.app.box.AlgorithmCaseStatus;
import com.milerix.app.box.AlgorithmCaseStatusCursor;

public final class AlgorithmCaseStatusInfo implements io.objectbox.EntityInfo<AlgorithmCaseStatus> {

    public static final io.objectbox.internal.CursorFactory<AlgorithmCaseStatus> __CURSOR_FACTORY = new AlgorithmCaseStatusCursor.CursorFactory();
    public static final AlgorithmCaseStatusIdGetter __ID_GETTER = new AlgorithmCaseStatusIdGetter();
    /**
     * Created before the Property fields, which each take it as their owner.
     */
    public static final AlgorithmCaseStatusInfo __INSTANCE = new AlgorithmCaseStatusInfo();
    public static final AlgorithmCaseStatusInfo instance = __INSTANCE;
    public static final IdGetter idGetter = new IdGetter();

/**
 * The only property flagged as the id; getIdProperty() returns it and the id getters read the
 * matching entity value.
 */
public final static io.objectbox.Property<AlgorithmCaseStatus> idProperty = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public final static io.objectbox.Property<AlgorithmCaseStatus> sidProperty = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "sid");

/**
 * Ordinal 2 with model id 9: ordinals follow the array order, model ids do not.
 */
public final static io.objectbox.Property<AlgorithmCaseStatus> sessionIdProperty = new io.objectbox.Property<>(__INSTANCE, 2, 9, String.class, "sessionId");

public final static io.objectbox.Property<AlgorithmCaseStatus> setIdProperty = new io.objectbox.Property<>(__INSTANCE, 3, 10, String.class, "setId");

public final static io.objectbox.Property<AlgorithmCaseStatus> progressProperty = new io.objectbox.Property<>(__INSTANCE, 4, 3, int.class, "progress");

public final static io.objectbox.Property<AlgorithmCaseStatus> remarkProperty = new io.objectbox.Property<>(__INSTANCE, 5, 4, String.class, "remark");

public final static io.objectbox.Property<AlgorithmCaseStatus> selectedProperty = new io.objectbox.Property<>(__INSTANCE, 6, 5, String.class, "selected");

public final static io.objectbox.Property<AlgorithmCaseStatus> favoriteProperty = new io.objectbox.Property<>(__INSTANCE, 7, 6, boolean.class, "favorite");

public final static io.objectbox.Property<AlgorithmCaseStatus> statusProperty = new io.objectbox.Property<>(__INSTANCE, 8, 7, int.class, "status");

public final static io.objectbox.Property<AlgorithmCaseStatus> deletedProperty = new io.objectbox.Property<>(__INSTANCE, 9, 11, boolean.class, "deleted");

public final static io.objectbox.Property<AlgorithmCaseStatus> updatedProperty = new io.objectbox.Property<>(__INSTANCE, 10, 8, long.class, "updated");

/**
 * created sits last at ordinal 11, though its model id, 12, is the highest in this class.
 */
public final static io.objectbox.Property<AlgorithmCaseStatus> createdProperty = new io.objectbox.Property<>(__INSTANCE, 11, 12, long.class, "created");

/** The properties under the names the case status store reads. */
public final static io.objectbox.Property<AlgorithmCaseStatus> id = idProperty;
/**
 * Aliases must come after the fields they copy; placed earlier, static initialization would leave
 * them null.
 */
public final static io.objectbox.Property<AlgorithmCaseStatus> sid = sidProperty;
public final static io.objectbox.Property<AlgorithmCaseStatus> sessionId = sessionIdProperty;
public final static io.objectbox.Property<AlgorithmCaseStatus> status = statusProperty;
public final static io.objectbox.Property<AlgorithmCaseStatus> deleted = deletedProperty;

/**
 * Twelve entries in ordinal order 0 to 11; the aliases are left out, so each property appears
 * exactly once.
 */
@SuppressWarnings("unchecked") public final static io.objectbox.Property<AlgorithmCaseStatus>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    idProperty,
    sidProperty,
    sessionIdProperty,
    setIdProperty,
    progressProperty,
    remarkProperty,
    selectedProperty,
    favoriteProperty,
    statusProperty,
    deletedProperty,
    updatedProperty,
    createdProperty
};

    /**
     * Returns entity.getId() as is; a null entity throws NullPointerException.
     */
    public static class AlgorithmCaseStatusIdGetter implements io.objectbox.internal.IdGetter<AlgorithmCaseStatus> { public long getId(AlgorithmCaseStatus entity) { return entity.getId(); } }
    /** The id getter under the name the cursor declares. */
    public static final class IdGetter extends AlgorithmCaseStatusIdGetter { }

    @Override
    public io.objectbox.internal.IdGetter<AlgorithmCaseStatus> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<AlgorithmCaseStatus>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AlgorithmCaseStatus> getEntityClass() {
        return AlgorithmCaseStatus.class;
    }

    @Override
    public String getEntityName() {
        return "AlgorithmCaseStatus";
    }

    /**
     * getDbName() and getEntityName() return the same string.
     */
    @Override public String getDbName() { return "AlgorithmCaseStatus"; }
    /**
     * Model entity id 21, distinct from the ids the sibling info classes return.
     */
    @Override public int getEntityId() { return 21; }
    @Override public io.objectbox.Property<AlgorithmCaseStatus> getIdProperty() { return idProperty; }

    @Override
    public io.objectbox.internal.CursorFactory<AlgorithmCaseStatus> getCursorFactory() {
        // Returns the factory built once during class initialization.
        return __CURSOR_FACTORY;
    }

    }
