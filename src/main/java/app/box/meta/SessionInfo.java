/*
 * Describes the Session entity to ObjectBox as sixteen static Property objects owned by the
 * singleton, one of them a list stored through ListConverter. The singleton is created before the
 * static block so that every Property gets an owner. The properties array is filled after the
 * block in ordinal order, and the EntityInfo getters hand out these statics together with the
 * cursor factory and the id getter.
 */
package app.box.meta;

import com.milerix.app.box.ListConverter;
import com.milerix.app.box.Session;
import com.milerix.app.box.SessionCursor;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import com.milerix.app.box.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SessionInfo implements EntityInfo<Session> {

    @SuppressWarnings("unchecked")
    public static final CursorFactory<Session> cursorFactory = new SessionCursor.Factory();

    public static final SessionFactory factory = new SessionFactory();

    /**
     * Initialised ahead of the static block, which reads it for every Property constructor.
     */
    public final static SessionInfo instance = new SessionInfo();

    public static final Property<Session> id;

    public static final Property<Session> sid;

    public static final Property<Session> title;

    public static final Property<Session> remark;

    public static final Property<Session> puzzle;

    public static final Property<Session> trainingType;

    public static final Property<Session> algorithmSessionId;

    public static final Property<Session> created;

    public static final Property<Session> sort;

    public static final Property<Session> playground;

    public static final Property<Session> platform;

    public static final Property<Session> deleted;

    public static final Property<Session> updated;

    public static final Property<Session> status;

    public static final Property<Session> extra;

    public static final Property<Session> competitions;

    static {
        // Ordinals 0 to 15 follow the array order, but model ids do not; for example, remark is 20
        // and puzzle is 21 although they sit at ordinals 3 and 4.
        id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
        sid = new Property<>(instance, 1, 2, String.class, "sid");
        title = new Property<>(instance, 2, 3, String.class, "title");
        remark = new Property<>(instance, 3, 20, String.class, "remark");
        puzzle = new Property<>(instance, 4, 21, int.class, "puzzle");
        trainingType = new Property<>(instance, 5, 15, int.class, "trainingType");
        // algorithmSessionId is a plain String property, so any link to an algorithm session is
        // held by value rather than as an ObjectBox relation.
        algorithmSessionId = new Property<>(instance, 6, 19, String.class, "algorithmSessionId");
        created = new Property<>(instance, 7, 6, long.class, "created");
        sort = new Property<>(instance, 8, 7, int.class, "sort");
        playground = new Property<>(instance, 9, 8, boolean.class, "playground");
        platform = new Property<>(instance, 10, 9, int.class, "platform");
        deleted = new Property<>(instance, 11, 10, boolean.class, "deleted");
        updated = new Property<>(instance, 12, 11, long.class, "updated");
        status = new Property<>(instance, 13, 13, int.class, "status");
        extra = new Property<>(instance, 14, 18, String.class, "extra");
        // competitions is declared as a String column with ListConverter and List, so the entity
        // holds a List while the store keeps a String.
        competitions = new Property<>(instance, 15, 22, String.class, "competitions", false, "competitions", ListConverter.class, List.class);
    }

    /**
     * Must come after the static block; slot n must hold the property with ordinal n, and all 16
     * must be present.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Session>[] properties = new Property[]{
            id,
            sid,
            title,
            remark,
            puzzle,
            trainingType,
            algorithmSessionId,
            created,
            sort,
            playground,
            platform,
            deleted,
            updated,
            status,
            extra,
            competitions
    };

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Session>[] getAllProperties() {
        return properties;
    }

    @Override
    public final Class<Session> getEntityClass() {
        return Session.class;
    }

    @Override
    public final CursorFactory<Session> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<Session> getIdGetter() {
        // SessionFactory is the IdGetter, reading entity.getId() without a null check.
        return factory;
    }

    public final static class SessionFactory implements IdGetter<Session> {
        @Override
        public final long getId(Session entity) {
            return entity.getId();
        }
    }

    @Override
    public final String getEntityName() {
        return "Session";
    }

    @Override public String getDbName() { return "Session"; }
    /**
     * A fixed entity number, distinct among the Info classes in this package.
     */
    @Override public int getEntityId() { return 2; }
    @Override public io.objectbox.Property<Session> getIdProperty() { return id; }
}
