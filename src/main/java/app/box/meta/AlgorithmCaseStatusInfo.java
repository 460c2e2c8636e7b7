package app.box.meta;

import com.milerix.app.box.AlgorithmCaseStatus;
import com.milerix.app.box.AlgorithmCaseStatusCursor;

/**
 * Static metadata for AlgorithmCaseStatus. f, g, h, i and k return its id getter, property array,
 * entity class, name and cursor factory.
 */
public final class AlgorithmCaseStatusInfo implements l4.b.d_2<AlgorithmCaseStatus> {

    public static final l4.b.h.a<AlgorithmCaseStatus> __CURSOR_FACTORY = new AlgorithmCaseStatusCursor.CursorFactory();
    public static final AlgorithmCaseStatusIdGetter __ID_GETTER = new AlgorithmCaseStatusIdGetter();
    /**
     * Must stay above the property fields. Statics initialize top to bottom and each property
     * passes __INSTANCE, so moving it lower would hand them null.
     */
    public static final AlgorithmCaseStatusInfo __INSTANCE = new AlgorithmCaseStatusInfo();

/**
 * The second argument equals the property's index in __ALL_PROPERTIES; the third does not
 * (sessionId is 2 and 9). Neither number follows from the other.
 */
public final static l4.b.g<AlgorithmCaseStatus> idProperty = new l4.b.g<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public final static l4.b.g<AlgorithmCaseStatus> sidProperty = new l4.b.g<>(__INSTANCE, 1, 2, String.class, "sid");

public final static l4.b.g<AlgorithmCaseStatus> sessionIdProperty = new l4.b.g<>(__INSTANCE, 2, 9, String.class, "sessionId");

public final static l4.b.g<AlgorithmCaseStatus> setIdProperty = new l4.b.g<>(__INSTANCE, 3, 10, String.class, "setId");

public final static l4.b.g<AlgorithmCaseStatus> progressProperty = new l4.b.g<>(__INSTANCE, 4, 3, int.class, "progress");

public final static l4.b.g<AlgorithmCaseStatus> remarkProperty = new l4.b.g<>(__INSTANCE, 5, 4, String.class, "remark");

public final static l4.b.g<AlgorithmCaseStatus> selectedProperty = new l4.b.g<>(__INSTANCE, 6, 5, String.class, "selected");

public final static l4.b.g<AlgorithmCaseStatus> favoriteProperty = new l4.b.g<>(__INSTANCE, 7, 6, boolean.class, "favorite");

public final static l4.b.g<AlgorithmCaseStatus> statusProperty = new l4.b.g<>(__INSTANCE, 8, 7, int.class, "status");

public final static l4.b.g<AlgorithmCaseStatus> deletedProperty = new l4.b.g<>(__INSTANCE, 9, 11, boolean.class, "deleted");

public final static l4.b.g<AlgorithmCaseStatus> updatedProperty = new l4.b.g<>(__INSTANCE, 10, 8, long.class, "updated");

public final static l4.b.g<AlgorithmCaseStatus> createdProperty = new l4.b.g<>(__INSTANCE, 11, 12, long.class, "created");

/**
 * Order must match each property's second argument, 0 through 11.
 */
@SuppressWarnings("unchecked") public final static l4.b.g<AlgorithmCaseStatus>[] __ALL_PROPERTIES = new l4.b.g[]{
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

    public static final class AlgorithmCaseStatusIdGetter implements l4.b.h.b<AlgorithmCaseStatus> { }

    @Override
    public l4.b.h.b<AlgorithmCaseStatus> f() {
        return __ID_GETTER;
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes it for every
     * caller.
     */
    @Override
    public l4.b.g<AlgorithmCaseStatus>[] g() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AlgorithmCaseStatus> h() {
        return AlgorithmCaseStatus.class;
    }

    /**
     * Matches the simple name of the class h returns.
     */
    @Override
    public String i() {
        return "AlgorithmCaseStatus";
    }

    @Override
    public l4.b.h.a<AlgorithmCaseStatus> k() {
        return __CURSOR_FACTORY;
    }

    }
