/*
 * Registers the three-field Journal entity with ObjectBox: a long id, an int date and a long time.
 * Each is a static Property owned by the singleton, and all of them are exposed through the
 * EntityInfo getters alongside a cursor factory and an id getter.
 */
package app.box.meta;

import com.milerix.app.box.Journal;
import com.milerix.app.box.JournalCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import com.milerix.app.box.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class JournalInfo implements EntityInfo<Journal> {

    @SuppressWarnings("unchecked")
    public static final CursorFactory<Journal> cursorFactory = new JournalCursor.Factory();

    public static final JournalFactory factory = new JournalFactory();

    /**
     * Initialised before the static block so the Property constructors receive a non-null owner.
     */
    public final static JournalInfo instance = new JournalInfo();

    public static final Property<Journal> id;

    public static final Property<Journal> date;

    public static final Property<Journal> time;

    static {
        // Ordinals 0 to 2 map to model ids 1 to 3; date is stored as int while time is stored as
        // long.
        id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
        date = new Property<>(instance, 1, 2, int.class, "date");
        time = new Property<>(instance, 2, 3, long.class, "time");
    }

    /**
     * Must follow the static block, otherwise it would hold three nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Journal>[] properties = new Property[]{
            id,
            date,
            time
    };

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Journal>[] getAllProperties() {
        return properties;
    }

    @Override
    public final Class<Journal> getEntityClass() {
        return Journal.class;
    }

    @Override
    public final CursorFactory<Journal> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<Journal> getIdGetter() {
        return factory;
    }

    public final static class JournalFactory implements IdGetter<Journal> {
        @Override
        public final long getId(Journal entity) {
            return entity.getId();
        }
    }

    @Override
    public final String getEntityName() {
        return "Journal";
    }

    @Override public String getDbName() { return "Journal"; }
    /**
     * A fixed entity number, distinct from the other Info classes here.
     */
    @Override public int getEntityId() { return 4; }
    @Override public io.objectbox.Property<Journal> getIdProperty() { return id; }
}
