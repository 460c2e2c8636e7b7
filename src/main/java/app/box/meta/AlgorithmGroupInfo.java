package app.box.meta;

import com.milerix.app.box.AlgorithmGroup;
import com.milerix.app.box.AlgorithmGroupCursor;

/**
 * Metadata for AlgorithmGroup, laid out like the other Info classes here.
 */
public final class AlgorithmGroupInfo implements l4.b.d_2<AlgorithmGroup> {

    public static final l4.b.h.a<AlgorithmGroup> __CURSOR_FACTORY = new AlgorithmGroupCursor.CursorFactory();
    public static final AlgorithmGroupIdGetter __ID_GETTER = new AlgorithmGroupIdGetter();
    /**
     * Initialized before the properties that pass it, since static fields run top to bottom.
     */
    public static final AlgorithmGroupInfo __INSTANCE = new AlgorithmGroupInfo();

public final static l4.b.g<AlgorithmGroup> idProperty = new l4.b.g<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public final static l4.b.g<AlgorithmGroup> sidProperty = new l4.b.g<>(__INSTANCE, 1, 2, String.class, "sid");

public final static l4.b.g<AlgorithmGroup> sessionIdProperty = new l4.b.g<>(__INSTANCE, 2, 3, String.class, "sessionId");

public final static l4.b.g<AlgorithmGroup> nameProperty = new l4.b.g<>(__INSTANCE, 3, 4, String.class, "name");

public final static l4.b.g<AlgorithmGroup> contentIdProperty = new l4.b.g<>(__INSTANCE, 4, 11, String.class, "contentId");

public final static l4.b.g<AlgorithmGroup> remarkProperty = new l4.b.g<>(__INSTANCE, 5, 12, String.class, "remark");

public final static l4.b.g<AlgorithmGroup> deletedProperty = new l4.b.g<>(__INSTANCE, 6, 13, boolean.class, "deleted");

public final static l4.b.g<AlgorithmGroup> sortProperty = new l4.b.g<>(__INSTANCE, 7, 14, int.class, "sort");

/**
 * From here the third argument drops back (8, then 5) while the index keeps rising.
 */
public final static l4.b.g<AlgorithmGroup> statusProperty = new l4.b.g<>(__INSTANCE, 8, 8, int.class, "status");

public final static l4.b.g<AlgorithmGroup> updatedProperty = new l4.b.g<>(__INSTANCE, 9, 5, long.class, "updated");

/**
 * Ten entries, in the same order as each property's second argument.
 */
@SuppressWarnings("unchecked") public final static l4.b.g<AlgorithmGroup>[] __ALL_PROPERTIES = new l4.b.g[]{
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

    public static final class AlgorithmGroupIdGetter implements l4.b.h.b<AlgorithmGroup> { }

    @Override
    public l4.b.h.b<AlgorithmGroup> f() {
        return __ID_GETTER;
    }

    /**
     * Hands out the shared array, not a copy.
     */
    @Override
    public l4.b.g<AlgorithmGroup>[] g() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AlgorithmGroup> h() {
        return AlgorithmGroup.class;
    }

    @Override
    public String i() {
        return "AlgorithmGroup";
    }

    @Override
    public l4.b.h.a<AlgorithmGroup> k() {
        return __CURSOR_FACTORY;
    }

    }
