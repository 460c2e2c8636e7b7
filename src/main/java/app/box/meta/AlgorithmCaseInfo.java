package app.box.meta;

import com.milerix.app.box.AlgorithmCase;
import com.milerix.app.box.AlgorithmCaseCursor;

import io.objectbox.converter.NullToEmptyStringConverter;

/**
 * Same layout as AlgorithmCaseStatusInfo: f, g, h, i and k return the id getter, property array,
 * entity class, name and cursor factory.
 */
public final class AlgorithmCaseInfo implements l4.b.d_2<AlgorithmCase> {

    public static final l4.b.h.a<AlgorithmCase> __CURSOR_FACTORY = new AlgorithmCaseCursor.CursorFactory();
    public static final AlgorithmCaseIdGetter __ID_GETTER = new AlgorithmCaseIdGetter();
    /**
     * Declared before the properties, which read it during static initialization. Placed below
     * them, it would still be null.
     */
    public static final AlgorithmCaseInfo __INSTANCE = new AlgorithmCaseInfo();

/**
 * Only the id property passes the extra true flag.
 */
public final static l4.b.g<AlgorithmCase> idProperty = new l4.b.g<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public final static l4.b.g<AlgorithmCase> sidProperty = new l4.b.g<>(__INSTANCE, 1, 2, String.class, "sid");

public final static l4.b.g<AlgorithmCase> sessionIdProperty = new l4.b.g<>(__INSTANCE, 2, 3, String.class, "sessionId");

public final static l4.b.g<AlgorithmCase> groupIdProperty = new l4.b.g<>(__INSTANCE, 3, 4, String.class, "groupId");

/**
 * The third argument jumps here (4 to 24) while the index stays sequential. Keep each pair as it
 * is when editing.
 */
public final static l4.b.g<AlgorithmCase> contentIdProperty = new l4.b.g<>(__INSTANCE, 4, 24, String.class, "contentId");

public final static l4.b.g<AlgorithmCase> isImportProperty = new l4.b.g<>(__INSTANCE, 5, 25, boolean.class, "isImport");

public final static l4.b.g<AlgorithmCase> importIdProperty = new l4.b.g<>(__INSTANCE, 6, 26, String.class, "importId");

public final static l4.b.g<AlgorithmCase> serializationProperty = new l4.b.g<>(__INSTANCE, 7, 6, String.class, "serialization");

public final static l4.b.g<AlgorithmCase> thumbnailTypeProperty = new l4.b.g<>(__INSTANCE, 8, 21, int.class, "thumbnailType");

public final static l4.b.g<AlgorithmCase> remarkProperty = new l4.b.g<>(__INSTANCE, 9, 8, String.class, "remark");

/**
 * Declared as String with NullToEmptyStringConverter, so an absent value reads back as an empty
 * string.
 */
public final static l4.b.g<AlgorithmCase> extraProperty = new l4.b.g<>(__INSTANCE, 10, 33, String.class, "extra", false, "extra", NullToEmptyStringConverter.class, String.class);

public final static l4.b.g<AlgorithmCase> markProperty = new l4.b.g<>(__INSTANCE, 11, 31, String.class, "mark");

/**
 * Same converter as extra, so uniqueId also reads back an absent value as an empty string.
 */
public final static l4.b.g<AlgorithmCase> uniqueIdProperty = new l4.b.g<>(__INSTANCE, 12, 32, String.class, "uniqueId", false, "uniqueId", NullToEmptyStringConverter.class, String.class);

public final static l4.b.g<AlgorithmCase> updatedProperty = new l4.b.g<>(__INSTANCE, 13, 12, long.class, "updated");

public final static l4.b.g<AlgorithmCase> allowDeleteProperty = new l4.b.g<>(__INSTANCE, 14, 30, boolean.class, "allowDelete");

public final static l4.b.g<AlgorithmCase> deletedProperty = new l4.b.g<>(__INSTANCE, 15, 27, boolean.class, "deleted");

public final static l4.b.g<AlgorithmCase> sortProperty = new l4.b.g<>(__INSTANCE, 16, 28, int.class, "sort");

public final static l4.b.g<AlgorithmCase> statusProperty = new l4.b.g<>(__INSTANCE, 17, 15, int.class, "status");

/**
 * Eighteen entries in the order of their second argument, 0 through 17.
 */
@SuppressWarnings("unchecked") public final static l4.b.g<AlgorithmCase>[] __ALL_PROPERTIES = new l4.b.g[]{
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

    public static final class AlgorithmCaseIdGetter implements l4.b.h.b<AlgorithmCase> { }

    @Override
    public l4.b.h.b<AlgorithmCase> f() {
        return __ID_GETTER;
    }

    @Override
    public l4.b.g<AlgorithmCase>[] g() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AlgorithmCase> h() {
        return AlgorithmCase.class;
    }

    @Override
    public String i() {
        return "AlgorithmCase";
    }

    @Override
    public l4.b.h.a<AlgorithmCase> k() {
        return __CURSOR_FACTORY;
    }

    }
