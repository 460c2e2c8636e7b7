package app.box.meta;

import com.milerix.app.box.SolutionData;
import com.milerix.app.box.SolutionDataCursor;

/**
 * Properties for entity "SolutionData".
 */
public final class SolutionInfo implements l4.b.d_2<SolutionData> {
    /**
     * Static fields initialize top to bottom, so cursorFactory, idGetter and instance must stay
     * above the property fields, which read instance. Moved below them, each property would be
     * built with null.
     */
    public static final l4.b.h.a<SolutionData> cursorFactory = new SolutionDataCursor.SolutionDataCursorFactory();
    public static final IdGetter idGetter = new IdGetter();
    public static final SolutionInfo instance = new SolutionInfo();

    public static final l4.b.g<SolutionData> id = new l4.b.g<>(SolutionInfo.instance, 0, 1, long.class, "id", true, "id");

    public static final l4.b.g<SolutionData> sid = new l4.b.g<>(SolutionInfo.instance, 1, 2, String.class, "sid");

    public static final l4.b.g<SolutionData> note = new l4.b.g<>(SolutionInfo.instance, 2, 3, String.class, "note");

    public static final l4.b.g<SolutionData> description = new l4.b.g<>(SolutionInfo.instance, 3, 4, String.class, "description");

    public static final l4.b.g<SolutionData> puzzle = new l4.b.g<>(SolutionInfo.instance, 4, 5, int.class, "puzzle");

    public static final l4.b.g<SolutionData> color = new l4.b.g<>(SolutionInfo.instance, 5, 6, Integer.class, "color");

    /**
     * The second argument follows the position in allProperties, but the third need not: sort sits
     * at 6 yet takes 10, while available and the fields after it keep both equal.
     */
    public static final l4.b.g<SolutionData> sort = new l4.b.g<>(SolutionInfo.instance, 6, 10, Integer.class, "sort");

    public static final l4.b.g<SolutionData> available = new l4.b.g<>(SolutionInfo.instance, 7, 7, boolean.class, "available");

    public static final l4.b.g<SolutionData> updated = new l4.b.g<>(SolutionInfo.instance, 8, 8, long.class, "updated");

    public static final l4.b.g<SolutionData> created = new l4.b.g<>(SolutionInfo.instance, 9, 9, long.class, "created");
    /**
     * Must stay after every field it lists, or it captures nulls. Order matches each field's
     * second argument, 0 through 9.
     */
    public static final l4.b.g<SolutionData>[] allProperties = new l4.b.g[]{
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
    public l4.b.h.b<SolutionData> f() {
        return idGetter;
    }

    // all properties
    @Override
    public l4.b.g<SolutionData>[] g() {
        return allProperties;
    }

    // entity class
    @Override
    public Class<SolutionData> h() {
        return SolutionData.class;
    }

    // cursor factory
    @Override
    public l4.b.h.a<SolutionData> k() {
        return cursorFactory;
    }

    // entity name
    @Override
    public String i() {
        return "SolutionData";
    }

    public static final class IdGetter implements l4.b.h.b<SolutionData> {}

}
