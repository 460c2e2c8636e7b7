/*
 * Describes the stored "Solve" entity to ObjectBox with nineteen property descriptors, a cursor
 * factory and an id reader, all reachable through the single static instance. Static fields
 * initialize in textual order, so instance exists before each Property is constructed with it as
 * owner. Two properties carry converters: tags maps a List field to a stored String through
 * ListConverter, and solutions stores a String through the library's NullToEmptyStringConverter.
 */
package app.box.meta;

import com.milerix.app.box.ListConverter;
import com.milerix.app.box.Solve;
import com.milerix.app.box.SolveCursor;

import io.objectbox.converter.NullToEmptyStringConverter;

import java.util.List;

/**
 * Properties for entity "Solve".
 */
public final class SolveInfo implements io.objectbox.EntityInfo<Solve> {
    public static final io.objectbox.internal.CursorFactory<Solve> cursorFactory = new SolveCursor.SolveCursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    public static final SolveInfo instance = new SolveInfo();

    /**
     * Arguments are owner, ordinal, model property id, Java type and name; true flags the primary
     * key and "id" is its database name.
     */
    public static final io.objectbox.Property<Solve> id = new io.objectbox.Property<>(SolveInfo.instance, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<Solve> sid = new io.objectbox.Property<>(SolveInfo.instance, 1, 2, String.class, "sid");

    public static final io.objectbox.Property<Solve> sessionId = new io.objectbox.Property<>(SolveInfo.instance, 2, 3, String.class, "sessionId");

    public static final io.objectbox.Property<Solve> scramble = new io.objectbox.Property<>(SolveInfo.instance, 3, 4, String.class, "scramble");

    public static final io.objectbox.Property<Solve> time = new io.objectbox.Property<>(SolveInfo.instance, 4, 5, long.class, "time");

    public static final io.objectbox.Property<Solve> created = new io.objectbox.Property<>(SolveInfo.instance, 5, 6, long.class, "created");

    public static final io.objectbox.Property<Solve> remark = new io.objectbox.Property<>(SolveInfo.instance, 6, 7, String.class, "remark");

    public static final io.objectbox.Property<Solve> penalty = new io.objectbox.Property<>(SolveInfo.instance, 7, 8, int.class, "penalty");

    /**
     * From here on the model ids stop following the ordinals: source is ordinal 8 with id 17,
     * deleted ordinal 12 with id 10, and solutions ordinal 18 with id 24, so neither number can be
     * derived from the other.
     */
    public static final io.objectbox.Property<Solve> source = new io.objectbox.Property<>(SolveInfo.instance, 8, 17, int.class, "source");

    /**
     * The stored type is String, while the converter class and the custom type List.class make the
     * library turn the entity's List into that String through ListConverter on write and back on
     * read.
     */
    public static final io.objectbox.Property<Solve> tags = new io.objectbox.Property<>(SolveInfo.instance, 9, 20, String.class, "tags", false, "tags", ListConverter.class, List.class);

    public static final io.objectbox.Property<Solve> locationTag = new io.objectbox.Property<>(SolveInfo.instance, 10, 21, String.class, "locationTag");

    public static final io.objectbox.Property<Solve> algorithmCaseId = new io.objectbox.Property<>(SolveInfo.instance, 11, 16, String.class, "algorithmCaseId");

    public static final io.objectbox.Property<Solve> deleted = new io.objectbox.Property<>(SolveInfo.instance, 12, 10, boolean.class, "deleted");

    public static final io.objectbox.Property<Solve> updated = new io.objectbox.Property<>(SolveInfo.instance, 13, 11, long.class, "updated");

    public static final io.objectbox.Property<Solve> status = new io.objectbox.Property<>(SolveInfo.instance, 14, 15, int.class, "status");

    public static final io.objectbox.Property<Solve> isArchive = new io.objectbox.Property<>(SolveInfo.instance, 15, 18, boolean.class, "isArchive");

    public static final io.objectbox.Property<Solve> extra = new io.objectbox.Property<>(SolveInfo.instance, 16, 19, String.class, "extra");

    public static final io.objectbox.Property<Solve> addJournal = new io.objectbox.Property<>(SolveInfo.instance, 17, 22, int.class, "addJournal");
    /**
     * String on both sides, yet the value still passes through NullToEmptyStringConverter on read
     * and write, unlike plain String properties such as remark.
     */
    public static final io.objectbox.Property<Solve> solutions = new io.objectbox.Property<>(SolveInfo.instance, 18, 24, String.class, "solutions", false, "solutions", NullToEmptyStringConverter.class, String.class);
    /**
     * Listed in ordinal order 0 to 18, so each property's ordinal is its index here, even where
     * its model id is out of sequence.
     */
    public static final io.objectbox.Property<Solve>[] allProperties = new io.objectbox.Property[]{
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
    public io.objectbox.internal.IdGetter<Solve> getIdGetter() {
        return idGetter;
    }

    // all properties
    @Override
    public io.objectbox.Property<Solve>[] getAllProperties() {
        return allProperties;
    }

    // entity class
    @Override
    public Class<Solve> getEntityClass() {
        return Solve.class;
    }

    // cursor factory
    @Override
    public io.objectbox.internal.CursorFactory<Solve> getCursorFactory() {
        return cursorFactory;
    }

    // entity name
    @Override
    public String getEntityName() {
        return "Solve";
    }

    @Override public String getDbName() { return "Solve"; }
    /**
     * Constant entity id from the store model; getEntityName and getDbName both return "Solve".
     */
    @Override public int getEntityId() { return 1; }
    @Override public io.objectbox.Property<Solve> getIdProperty() { return id; }

    /**
     * Reads the id through Solve.getId(), the value described by the id property.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<Solve> { public long getId(Solve entity) { return entity.getId(); } }

}
