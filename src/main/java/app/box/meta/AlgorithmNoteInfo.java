package app.box.meta;

import com.milerix.app.box.AlgorithmNote;
import com.milerix.app.box.AlgorithmNoteCursor;

/**
 * Metadata for AlgorithmNote, in the same layout as the other Info classes here.
 */
public final class AlgorithmNoteInfo implements l4.b.d_2<AlgorithmNote> {

    public static final l4.b.h.a<AlgorithmNote> __CURSOR_FACTORY = new AlgorithmNoteCursor.CursorFactory();
    public static final AlgorithmNoteIdGetter __ID_GETTER = new AlgorithmNoteIdGetter();
    /**
     * Must stay above the properties, which receive it during static initialization.
     */
    public static final AlgorithmNoteInfo __INSTANCE = new AlgorithmNoteInfo();

public final static l4.b.g<AlgorithmNote> idProperty = new l4.b.g<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public final static l4.b.g<AlgorithmNote> sidProperty = new l4.b.g<>(__INSTANCE, 1, 2, String.class, "sid");

public final static l4.b.g<AlgorithmNote> noteProperty = new l4.b.g<>(__INSTANCE, 2, 3, String.class, "note");

public final static l4.b.g<AlgorithmNote> descriptionProperty = new l4.b.g<>(__INSTANCE, 3, 4, String.class, "description");

/**
 * puzzle has index 4 but 9 as its third argument; the two need not agree.
 */
public final static l4.b.g<AlgorithmNote> puzzleProperty = new l4.b.g<>(__INSTANCE, 4, 9, int.class, "puzzle");

/**
 * Declared as boxed Integer, unlike the int fields, so color can hold null.
 */
public final static l4.b.g<AlgorithmNote> colorProperty = new l4.b.g<>(__INSTANCE, 5, 6, Integer.class, "color");

public final static l4.b.g<AlgorithmNote> statusProperty = new l4.b.g<>(__INSTANCE, 6, 7, int.class, "status");

public final static l4.b.g<AlgorithmNote> updatedProperty = new l4.b.g<>(__INSTANCE, 7, 8, long.class, "updated");

public final static l4.b.g<AlgorithmNote> deletedProperty = new l4.b.g<>(__INSTANCE, 8, 10, boolean.class, "deleted");

/**
 * Nine entries ordered by second argument, 0 through 8.
 */
@SuppressWarnings("unchecked") public final static l4.b.g<AlgorithmNote>[] __ALL_PROPERTIES = new l4.b.g[]{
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

    public static final class AlgorithmNoteIdGetter implements l4.b.h.b<AlgorithmNote> { }

    @Override
    public l4.b.h.b<AlgorithmNote> f() {
        return __ID_GETTER;
    }

    @Override
    public l4.b.g<AlgorithmNote>[] g() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AlgorithmNote> h() {
        return AlgorithmNote.class;
    }

    @Override
    public String i() {
        return "AlgorithmNote";
    }

    @Override
    public l4.b.h.a<AlgorithmNote> k() {
        return __CURSOR_FACTORY;
    }

    }
