/*
 * Lays out the Competition entity for ObjectBox: id, key, number and title, seventeen per-event
 * result columns, and a closing data string, each as a static Property owned by the singleton. The
 * static initialisation order matters: the singleton exists before the block builds the
 * properties, and the properties array is filled afterwards in ordinal order. The EntityInfo
 * overrides return these statics together with the cursor factory and the id getter.
 */
package app.box.meta;

import com.milerix.app.box.Competition;
import com.milerix.app.box.CompetitionCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import com.milerix.app.box.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CompetitionInfo implements EntityInfo<Competition> {

    @SuppressWarnings("unchecked")
    public static final CursorFactory<Competition> cursorFactory = new CompetitionCursor.Factory();

    public static final CompetitionFactory factory = new CompetitionFactory();

    /**
     * Created before the static block because every Property constructor below takes it as the
     * owning entity.
     */
    public final static CompetitionInfo instance = new CompetitionInfo();

    public static final Property<Competition> id;

    public static final Property<Competition> sid;

    public static final Property<Competition> number;

    public static final Property<Competition> title;

    public static final Property<Competition> cube2;

    public static final Property<Competition> cube3;

    public static final Property<Competition> cube4;

    public static final Property<Competition> cube5;

    public static final Property<Competition> cube6;

    public static final Property<Competition> cube7;

    public static final Property<Competition> bf3;

    public static final Property<Competition> fm3;

    public static final Property<Competition> oh3;

    public static final Property<Competition> clock;

    public static final Property<Competition> skewb;

    public static final Property<Competition> megaminx;

    public static final Property<Competition> beltadex;

    public static final Property<Competition> sq1;

    public static final Property<Competition> bf4;

    public static final Property<Competition> bf5;

    public static final Property<Competition> mbf3;

    public static final Property<Competition> data;

    static {
        // id, sid, number and title use ordinals 0 to 3 and model ids 1 to 4; number is a
        // primitive int, unlike the boxed event columns that follow.
        id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
        sid = new Property<>(instance, 1, 2, String.class, "sid");
        number = new Property<>(instance, 2, 3, int.class, "number");
        title = new Property<>(instance, 3, 4, String.class, "title");
        // The event columns are Integer, so an absent value stays null instead of 0. Most use ids
        // 22-34, while clock, megaminx, beltadex and sq1 keep ids 14-17.
        cube2 = new Property<>(instance, 4, 22, Integer.class, "cube2");
        cube3 = new Property<>(instance, 5, 23, Integer.class, "cube3");
        cube4 = new Property<>(instance, 6, 24, Integer.class, "cube4");
        cube5 = new Property<>(instance, 7, 25, Integer.class, "cube5");
        cube6 = new Property<>(instance, 8, 26, Integer.class, "cube6");
        cube7 = new Property<>(instance, 9, 27, Integer.class, "cube7");
        bf3 = new Property<>(instance, 10, 28, Integer.class, "bf3");
        fm3 = new Property<>(instance, 11, 29, Integer.class, "fm3");
        oh3 = new Property<>(instance, 12, 30, Integer.class, "oh3");
        clock = new Property<>(instance, 13, 14, Integer.class, "clock");
        skewb = new Property<>(instance, 14, 31, Integer.class, "skewb");
        megaminx = new Property<>(instance, 15, 15, Integer.class, "megaminx");
        beltadex = new Property<>(instance, 16, 16, Integer.class, "beltadex");
        sq1 = new Property<>(instance, 17, 17, Integer.class, "sq1");
        bf4 = new Property<>(instance, 18, 32, Integer.class, "bf4");
        bf5 = new Property<>(instance, 19, 33, Integer.class, "bf5");
        mbf3 = new Property<>(instance, 20, 34, Integer.class, "mbf3");
        // data is the last ordinal, 21, and its model id is also 21; apart from sid and title, it
        // is the only String.
        data = new Property<>(instance, 21, 21, String.class, "data");
    }

    /**
     * Holds 22 entries in ordinal order, with the 17 event properties in slots 4 to 20; adding a
     * column means appending it here at the same index as its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Competition>[] properties = new Property[]{
            id,
            sid,
            number,
            title,
            cube2,
            cube3,
            cube4,
            cube5,
            cube6,
            cube7,
            bf3,
            fm3,
            oh3,
            clock,
            skewb,
            megaminx,
            beltadex,
            sq1,
            bf4,
            bf5,
            mbf3,
            data
    };

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Competition>[] getAllProperties() {
        return properties;
    }

    @Override
    public final Class<Competition> getEntityClass() {
        return Competition.class;
    }

    @Override
    public final CursorFactory<Competition> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<Competition> getIdGetter() {
        // CompetitionFactory is the IdGetter, returning entity.getId() with no null check.
        return factory;
    }

    public final static class CompetitionFactory implements IdGetter<Competition> {
        @Override
        public final long getId(Competition entity) {
            return entity.getId();
        }
    }

    @Override
    public final String getEntityName() {
        return "Competition";
    }

    @Override public String getDbName() { return "Competition"; }
    /**
     * A fixed entity number, distinct among the Info classes in this package.
     */
    @Override public int getEntityId() { return 27; }
    @Override public io.objectbox.Property<Competition> getIdProperty() { return id; }
}
