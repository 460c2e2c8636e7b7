/*
 * Describes the Following entity to ObjectBox as nine static Property objects: from and to
 * strings, a boolean value, an int type and the usual sync fields. Each Property is bound to the
 * singleton instance, which is created before the static block. The properties array is filled
 * afterwards so that getAllProperties returns the finished objects in ordinal order.
 */
package app.box.meta;

import com.milerix.app.box.Following;
import com.milerix.app.box.FollowingCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import com.milerix.app.box.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FollowingInfo implements EntityInfo<Following> {

    @SuppressWarnings("unchecked")
    public static final CursorFactory<Following> cursorFactory = new FollowingCursor.Factory();

    public static final FollowingFactory factory = new FollowingFactory();

    /**
     * Needed before the static block, since each Property below stores it as its entity.
     */
    public final static FollowingInfo instance = new FollowingInfo();

    public static final Property<Following> id;

    public static final Property<Following> sid;

    public static final Property<Following> from;

    public static final Property<Following> to;

    public static final Property<Following> value;

    public static final Property<Following> type;

    public static final Property<Following> updated;

    public static final Property<Following> status;

    public static final Property<Following> deleted;

    static {
        // Every model id here is the ordinal plus one, from 1 through 9, so ordinal and id line
        // up, unlike in most sibling classes.
        id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
        sid = new Property<>(instance, 1, 2, String.class, "sid");
        from = new Property<>(instance, 2, 3, String.class, "from");
        to = new Property<>(instance, 3, 4, String.class, "to");
        // value is boolean, and type and status are int, all primitive, so unset fields read false
        // or 0 rather than null.
        value = new Property<>(instance, 4, 5, boolean.class, "value");
        type = new Property<>(instance, 5, 6, int.class, "type");
        updated = new Property<>(instance, 6, 7, long.class, "updated");
        status = new Property<>(instance, 7, 8, int.class, "status");
        deleted = new Property<>(instance, 8, 9, boolean.class, "deleted");
    }

    /**
     * Declared after the static block so its entries are not null; the position of each entry
     * equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Following>[] properties = new Property[]{
            id,
            sid,
            from,
            to,
            value,
            type,
            updated,
            status,
            deleted
    };

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Following>[] getAllProperties() {
        return properties;
    }

    @Override
    public final Class<Following> getEntityClass() {
        return Following.class;
    }

    @Override
    public final CursorFactory<Following> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<Following> getIdGetter() {
        // FollowingFactory acts as the IdGetter and reads the id straight from the entity.
        return factory;
    }

    public final static class FollowingFactory implements IdGetter<Following> {
        @Override
        public final long getId(Following entity) {
            return entity.getId();
        }
    }

    @Override
    public final String getEntityName() {
        return "Following";
    }

    @Override public String getDbName() { return "Following"; }
    /**
     * A fixed entity number that no other Info class in this package shares.
     */
    @Override public int getEntityId() { return 29; }
    @Override public io.objectbox.Property<Following> getIdProperty() { return id; }
}
