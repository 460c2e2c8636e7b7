/*
 * Describes the stored "SolutionData" entity to ObjectBox: the shared instance returns the cursor
 * factory, the id reader and ten property descriptors that queries and the cursor use to address
 * fields. Static fields initialize top to bottom, so instance is set before the Property
 * constructors read it as their owner.
 */
package app.box.meta;

import com.milerix.app.box.SolutionData;
import com.milerix.app.box.SolutionDataCursor;

/**
 * Properties for entity "SolutionData".
 */
public final class SolutionInfo implements io.objectbox.EntityInfo<SolutionData> {
    public static final io.objectbox.internal.CursorFactory<SolutionData> cursorFactory = new SolutionDataCursor.SolutionDataCursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    public static final SolutionInfo instance = new SolutionInfo();

    public static final io.objectbox.Property<SolutionData> id = new io.objectbox.Property<>(SolutionInfo.instance, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<SolutionData> sid = new io.objectbox.Property<>(SolutionInfo.instance, 1, 2, String.class, "sid");

    public static final io.objectbox.Property<SolutionData> note = new io.objectbox.Property<>(SolutionInfo.instance, 2, 3, String.class, "note");

    public static final io.objectbox.Property<SolutionData> description = new io.objectbox.Property<>(SolutionInfo.instance, 3, 4, String.class, "description");

    public static final io.objectbox.Property<SolutionData> puzzle = new io.objectbox.Property<>(SolutionInfo.instance, 4, 5, int.class, "puzzle");

    /**
     * color and sort are boxed Integer, unlike the int puzzle, so these two properties can hold
     * null.
     */
    public static final io.objectbox.Property<SolutionData> color = new io.objectbox.Property<>(SolutionInfo.instance, 5, 6, Integer.class, "color");

    /**
     * The ordinal follows position in allProperties while the second number is the model property
     * id, so sort is ordinal 6 but id 10, while available at ordinal 7 has id 7; ids belong to the
     * property, not to its position.
     */
    public static final io.objectbox.Property<SolutionData> sort = new io.objectbox.Property<>(SolutionInfo.instance, 6, 10, Integer.class, "sort");

    public static final io.objectbox.Property<SolutionData> available = new io.objectbox.Property<>(SolutionInfo.instance, 7, 7, boolean.class, "available");

    public static final io.objectbox.Property<SolutionData> updated = new io.objectbox.Property<>(SolutionInfo.instance, 8, 8, long.class, "updated");

    public static final io.objectbox.Property<SolutionData> created = new io.objectbox.Property<>(SolutionInfo.instance, 9, 9, long.class, "created");
    /**
     * Array order matches ordinals 0 to 9, so each property's ordinal is its index here even
     * though sort's model id is out of sequence.
     */
    public static final io.objectbox.Property<SolutionData>[] allProperties = new io.objectbox.Property[]{
            id,
            sid,
            note,
            description,
            puzzle,
            color,
            sort,
            available,
            updated,
            created
    };

    // id getter
    @Override
    public io.objectbox.internal.IdGetter<SolutionData> getIdGetter() {
        return idGetter;
    }

    // all properties
    @Override
    public io.objectbox.Property<SolutionData>[] getAllProperties() {
        return allProperties;
    }

    // entity class
    @Override
    public Class<SolutionData> getEntityClass() {
        return SolutionData.class;
    }

    // cursor factory
    @Override
    public io.objectbox.internal.CursorFactory<SolutionData> getCursorFactory() {
        return cursorFactory;
    }

    // entity name
    @Override
    public String getEntityName() {
        return "SolutionData";
    }

    @Override public String getDbName() { return "SolutionData"; }
    /**
     * Constant entity id from the store model; the entity and database names are both
     * "SolutionData".
     */
    @Override public int getEntityId() { return 30; }
    @Override public io.objectbox.Property<SolutionData> getIdProperty() { return id; }

    /**
     * Reads the id through SolutionData.getId(), the field the id property marks as primary key.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<SolutionData> { public long getId(SolutionData entity) { return entity.getId(); } }

}
