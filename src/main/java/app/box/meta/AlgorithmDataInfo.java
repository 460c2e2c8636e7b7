package app.box.meta;

import com.milerix.app.box.AlgorithmData;
import com.milerix.app.box.AlgorithmDataCursor;
import com.milerix.app.box.ListConverter;

import java.util.List;

/**
 * Metadata for AlgorithmData, built the same way as the other Info classes in this package.
 */
public final class AlgorithmDataInfo implements l4.b.d_2<AlgorithmData> {

    public static final l4.b.h.a<AlgorithmData> __CURSOR_FACTORY = new AlgorithmDataCursor.CursorFactory();
    public static final AlgorithmDataIdGetter __ID_GETTER = new AlgorithmDataIdGetter();
    /**
     * Must precede the property fields, which pass it as their first argument during static
     * initialization.
     */
    public static final AlgorithmDataInfo __INSTANCE = new AlgorithmDataInfo();

public final static l4.b.g<AlgorithmData> idProperty = new l4.b.g<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public final static l4.b.g<AlgorithmData> sidProperty = new l4.b.g<>(__INSTANCE, 1, 2, String.class, "sid");

public final static l4.b.g<AlgorithmData> caseIdProperty = new l4.b.g<>(__INSTANCE, 2, 3, String.class, "caseId");

public final static l4.b.g<AlgorithmData> sessionIdProperty = new l4.b.g<>(__INSTANCE, 3, 4, String.class, "sessionId");

public final static l4.b.g<AlgorithmData> algorithmProperty = new l4.b.g<>(__INSTANCE, 4, 7, String.class, "algorithm");

/**
 * Index 5 pairs with 33 here. The two numbers are independent, so do not renumber one to match the
 * other.
 */
public final static l4.b.g<AlgorithmData> serializationProperty = new l4.b.g<>(__INSTANCE, 5, 33, String.class, "serialization");

public final static l4.b.g<AlgorithmData> updatedProperty = new l4.b.g<>(__INSTANCE, 6, 9, long.class, "updated");

public final static l4.b.g<AlgorithmData> createdProperty = new l4.b.g<>(__INSTANCE, 7, 10, long.class, "created");

public final static l4.b.g<AlgorithmData> remarkProperty = new l4.b.g<>(__INSTANCE, 8, 11, String.class, "remark");

public final static l4.b.g<AlgorithmData> allowDeleteProperty = new l4.b.g<>(__INSTANCE, 9, 31, boolean.class, "allowDelete");

public final static l4.b.g<AlgorithmData> statusProperty = new l4.b.g<>(__INSTANCE, 10, 15, int.class, "status");

public final static l4.b.g<AlgorithmData> deletedProperty = new l4.b.g<>(__INSTANCE, 11, 30, boolean.class, "deleted");

public final static l4.b.g<AlgorithmData> importIdProperty = new l4.b.g<>(__INSTANCE, 12, 34, String.class, "importId");

/**
 * tags and notes are declared as String but pass ListConverter and List.class. A List on one side
 * and a String on the other are converted by ListConverter.
 */
public final static l4.b.g<AlgorithmData> tagsProperty = new l4.b.g<>(__INSTANCE, 13, 18, String.class, "tags", false, "tags", ListConverter.class, List.class);

public final static l4.b.g<AlgorithmData> notesProperty = new l4.b.g<>(__INSTANCE, 14, 32, String.class, "notes", false, "notes", ListConverter.class, List.class);

/**
 * Fifteen entries, each at the index given as its property's second argument.
 */
@SuppressWarnings("unchecked") public final static l4.b.g<AlgorithmData>[] __ALL_PROPERTIES = new l4.b.g[]{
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

    public static final class AlgorithmDataIdGetter implements l4.b.h.b<AlgorithmData> { }

    @Override
    public l4.b.h.b<AlgorithmData> f() {
        return __ID_GETTER;
    }

    @Override
    public l4.b.g<AlgorithmData>[] g() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AlgorithmData> h() {
        return AlgorithmData.class;
    }

    /**
     * Matches the simple name of AlgorithmData.
     */
    @Override
    public String i() {
        return "AlgorithmData";
    }

    @Override
    public l4.b.h.a<AlgorithmData> k() {
        return __CURSOR_FACTORY;
    }

    }
