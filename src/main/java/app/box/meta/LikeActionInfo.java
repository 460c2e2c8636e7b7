/*
 * Supplies ObjectBox with the LikeAction entity's metadata: ten static Property objects covering
 * who liked what, plus a type, a deletion flag, an update time and two status ints. The singleton
 * is created first so that each Property can bind to it. The properties array is declared after
 * the static block so it lists the built objects in ordinal order for getAllProperties.
 */
package app.box.meta;

import com.milerix.app.box.LikeAction;
import com.milerix.app.box.LikeActionCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import com.milerix.app.box.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LikeActionInfo implements EntityInfo<LikeAction> {

    @SuppressWarnings("unchecked")
    public static final CursorFactory<LikeAction> cursorFactory = new LikeActionCursor.Factory();

    public static final LikeActionFactory factory = new LikeActionFactory();

    /**
     * Comes before the static block because the Property constructors take it as their entity.
     */
    public final static LikeActionInfo instance = new LikeActionInfo();

    public static final Property<LikeAction> id;

    public static final Property<LikeAction> sid;

    public static final Property<LikeAction> from;

    public static final Property<LikeAction> to;

    public static final Property<LikeAction> content;

    public static final Property<LikeAction> type;

    public static final Property<LikeAction> deleted;

    public static final Property<LikeAction> updated;

    public static final Property<LikeAction> status;

    public static final Property<LikeAction> likeStatus;

    static {
        // Model ids are the ordinal plus one throughout, 1 to 10.
        id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
        sid = new Property<>(instance, 1, 2, String.class, "sid");
        from = new Property<>(instance, 2, 3, String.class, "from");
        to = new Property<>(instance, 3, 4, String.class, "to");
        content = new Property<>(instance, 4, 5, String.class, "content");
        type = new Property<>(instance, 5, 6, int.class, "type");
        deleted = new Property<>(instance, 6, 7, boolean.class, "deleted");
        updated = new Property<>(instance, 7, 8, long.class, "updated");
        status = new Property<>(instance, 8, 9, int.class, "status");
        // likeStatus is an int column separate from status (model id 10 against 9), so the two are
        // read and written independently.
        likeStatus = new Property<>(instance, 9, 10, int.class, "likeStatus");
    }

    /**
     * Entry n must be the property built with ordinal n; it is declared after the block so none
     * are null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LikeAction>[] properties = new Property[]{
            id,
            sid,
            from,
            to,
            content,
            type,
            deleted,
            updated,
            status,
            likeStatus
    };

    @SuppressWarnings("unchecked")
    @Override
    public final Property<LikeAction>[] getAllProperties() {
        return properties;
    }

    @Override
    public final Class<LikeAction> getEntityClass() {
        return LikeAction.class;
    }

    @Override
    public final CursorFactory<LikeAction> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<LikeAction> getIdGetter() {
        // LikeActionFactory is the IdGetter, returning entity.getId() as stored.
        return factory;
    }

    public final static class LikeActionFactory implements IdGetter<LikeAction> {
        @Override
        public final long getId(LikeAction entity) {
            return entity.getId();
        }
    }

    @Override
    public final String getEntityName() {
        return "LikeAction";
    }

    @Override public String getDbName() { return "LikeAction"; }
    /**
     * A fixed entity number, distinct among this package's Info classes.
     */
    @Override public int getEntityId() { return 28; }
    @Override public io.objectbox.Property<LikeAction> getIdProperty() { return id; }
}
