package app.box.meta;

import com.milerix.app.box.ListConverter;
import com.milerix.app.box.Solve;
import com.milerix.app.box.SolveCursor;

import io.objectbox.converter.NullToEmptyStringConverter;

import java.util.List;

/**
 * Properties for entity "Solve".
 */
public final class SolveInfo implements l4.b.d_2<Solve> {
    /**
     * Kept ahead of all property fields, since static fields are set in text order and every
     * property takes instance, which is null until this line runs.
     */
    public static final l4.b.h.a<Solve> cursorFactory = new SolveCursor.SolveCursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    public static final SolveInfo instance = new SolveInfo();

    public static final l4.b.g<Solve> id = new l4.b.g<>(SolveInfo.instance, 0, 1, long.class, "id", true, "id");

    public static final l4.b.g<Solve> sid = new l4.b.g<>(SolveInfo.instance, 1, 2, String.class, "sid");

    public static final l4.b.g<Solve> sessionId = new l4.b.g<>(SolveInfo.instance, 2, 3, String.class, "sessionId");

    public static final l4.b.g<Solve> scramble = new l4.b.g<>(SolveInfo.instance, 3, 4, String.class, "scramble");

    public static final l4.b.g<Solve> time = new l4.b.g<>(SolveInfo.instance, 4, 5, long.class, "time");

    public static final l4.b.g<Solve> created = new l4.b.g<>(SolveInfo.instance, 5, 6, long.class, "created");

    public static final l4.b.g<Solve> remark = new l4.b.g<>(SolveInfo.instance, 6, 7, String.class, "remark");

    public static final l4.b.g<Solve> penalty = new l4.b.g<>(SolveInfo.instance, 7, 8, int.class, "penalty");

    /**
     * From here the third argument no longer follows the position: source takes 17, tags 20,
     * deleted 10. Keep each field's pair unchanged when reordering declarations.
     */
    public static final l4.b.g<Solve> source = new l4.b.g<>(SolveInfo.instance, 8, 17, int.class, "source");

    /**
     * Only tags and solutions are built with a converter class and a target type. tags is held as
     * a String and goes through ListConverter with List.class.
     */
    public static final l4.b.g<Solve> tags = new l4.b.g<>(SolveInfo.instance, 9, 20, String.class, "tags", false, "tags", ListConverter.class, List.class);

    public static final l4.b.g<Solve> locationTag = new l4.b.g<>(SolveInfo.instance, 10, 21, String.class, "locationTag");

    public static final l4.b.g<Solve> algorithmCaseId = new l4.b.g<>(SolveInfo.instance, 11, 16, String.class, "algorithmCaseId");

    public static final l4.b.g<Solve> deleted = new l4.b.g<>(SolveInfo.instance, 12, 10, boolean.class, "deleted");

    public static final l4.b.g<Solve> updated = new l4.b.g<>(SolveInfo.instance, 13, 11, long.class, "updated");

    public static final l4.b.g<Solve> status = new l4.b.g<>(SolveInfo.instance, 14, 15, int.class, "status");

    public static final l4.b.g<Solve> isArchive = new l4.b.g<>(SolveInfo.instance, 15, 18, boolean.class, "isArchive");

    public static final l4.b.g<Solve> extra = new l4.b.g<>(SolveInfo.instance, 16, 19, String.class, "extra");

    public static final l4.b.g<Solve> addJournal = new l4.b.g<>(SolveInfo.instance, 17, 22, int.class, "addJournal");
    /**
     * Passes NullToEmptyStringConverter with String as the target type.
     */
    public static final l4.b.g<Solve> solutions = new l4.b.g<>(SolveInfo.instance, 18, 24, String.class, "solutions", false, "solutions", NullToEmptyStringConverter.class, String.class);
    /**
     * Must come after solutions, its last entry. The 19 entries match second arguments 0 to 18.
     */
    public static final l4.b.g<Solve>[] allProperties = new l4.b.g[]{
            id,
            sid,
            sessionId,
            scramble,
            time,
            created,
            remark,
            penalty,
            source,
            tags,
            locationTag,
            algorithmCaseId,
            deleted,
            updated,
            status,
            isArchive,
            extra,
            addJournal,
            solutions
    };

    // id getter
    @Override
    public l4.b.h.b<Solve> f() {
        return idGetter;
    }

    // all properties
    @Override
    public l4.b.g<Solve>[] g() {
        return allProperties;
    }

    // entity class
    @Override
    public Class<Solve> h() {
        return Solve.class;
    }

    // cursor factory
    @Override
    public l4.b.h.a<Solve> k() {
        return cursorFactory;
    }

    // entity name
    @Override
    public String i() {
        return "Solve";
    }

    public static final class IdGetter implements l4.b.h.b<Solve> {}

}
