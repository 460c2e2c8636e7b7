/*
 * Describes the AlgorithmSession entity to ObjectBox. Each stored field gets one static Property
 * carrying its ordinal, model id, Java type and name, and these are gathered into the properties
 * array that getAllProperties returns. The static fields must be created in a fixed order: the
 * cursor factory, the id getter and the singleton instance come first, then the static block
 * builds every Property against that instance, and only after that is the array filled. Three list
 * fields go through ListConverter, and two alias fields expose sid and userId under other names.
 * Every getter returns one of these statics, so nothing changes after class loading.
 */
package app.box.meta;

import com.milerix.app.box.AlgorithmSession;
import com.milerix.app.box.AlgorithmSessionCursor;
import com.milerix.app.box.ListConverter;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import com.milerix.app.box.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AlgorithmSessionInfo implements EntityInfo<AlgorithmSession> {

    @SuppressWarnings("unchecked")
    public static final CursorFactory<AlgorithmSession> cursorFactory = new AlgorithmSessionCursor.CursorFactory();

    public static final AlgorithmSessionFactory factory = new AlgorithmSessionFactory();

    /**
     * Must be initialised before the static block, because each Property records this instance as
     * its owning entity; declared below the block, every Property would be built with a null
     * owner.
     */
    public final static AlgorithmSessionInfo instance = new AlgorithmSessionInfo();

    public static final Property<AlgorithmSession> id;

    public static final Property<AlgorithmSession> sid;

    public static final Property<AlgorithmSession> userId;

    public static final Property<AlgorithmSession> puzzle;

    public static final Property<AlgorithmSession> name;

    public static final Property<AlgorithmSession> isShow;

    public static final Property<AlgorithmSession> count;

    public static final Property<AlgorithmSession> isPublic;

    public static final Property<AlgorithmSession> contentId;

    public static final Property<AlgorithmSession> remark;

    public static final Property<AlgorithmSession> keys;

    public static final Property<AlgorithmSession> updated;

    public static final Property<AlgorithmSession> created;

    public static final Property<AlgorithmSession> version;

    public static final Property<AlgorithmSession> versionCode;

    public static final Property<AlgorithmSession> versionLog;

    public static final Property<AlgorithmSession> debugVersion;

    public static final Property<AlgorithmSession> downloadTime;

    public static final Property<AlgorithmSession> status;

    public static final Property<AlgorithmSession> tags;

    public static final Property<AlgorithmSession> notes;

    static {
        // The second argument is the ordinal, which runs 0 to 20 and matches each Property's slot
        // in the properties array. The third is the model property id, which is neither contiguous
        // nor in ordinal order; for example, puzzle takes 27 while name takes 4. Only id is
        // flagged true as the id property.
        id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
        sid = new Property<>(instance, 1, 2, String.class, "sid");
        userId = new Property<>(instance, 2, 24, String.class, "userId");
        puzzle = new Property<>(instance, 3, 27, int.class, "puzzle");
        name = new Property<>(instance, 4, 4, String.class, "name");
        isShow = new Property<>(instance, 5, 5, boolean.class, "isShow");
        count = new Property<>(instance, 6, 11, int.class, "count");
        isPublic = new Property<>(instance, 7, 19, boolean.class, "isPublic");
        contentId = new Property<>(instance, 8, 16, String.class, "contentId");
        remark = new Property<>(instance, 9, 17, String.class, "remark");
        // keys, tags and notes are declared as String columns with ListConverter as the converter
        // and List as the entity type, so the entity holds a List while the stored value is a
        // String.
        keys = new Property<>(instance, 10, 18, String.class, "keys", false, "keys", ListConverter.class, List.class);
        updated = new Property<>(instance, 11, 7, long.class, "updated");
        created = new Property<>(instance, 12, 8, long.class, "created");
        version = new Property<>(instance, 13, 20, String.class, "version");
        versionCode = new Property<>(instance, 14, 21, int.class, "versionCode");
        versionLog = new Property<>(instance, 15, 22, String.class, "versionLog");
        debugVersion = new Property<>(instance, 16, 23, int.class, "debugVersion");
        downloadTime = new Property<>(instance, 17, 15, long.class, "downloadTime");
        status = new Property<>(instance, 18, 9, int.class, "status");
        tags = new Property<>(instance, 19, 25, String.class, "tags", false, "tags", ListConverter.class, List.class);
        notes = new Property<>(instance, 20, 26, String.class, "notes", false, "notes", ListConverter.class, List.class);
    }

    /**
     * Declared after the static block because static initialisers run in text order; placed
     * earlier, the array would capture 21 nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AlgorithmSession>[] properties = new Property[]{
            id,
            sid,
            userId,
            puzzle,
            name,
            isShow,
            count,
            isPublic,
            contentId,
            remark,
            keys,
            updated,
            created,
            version,
            versionCode,
            versionLog,
            debugVersion,
            downloadTime,
            status,
            tags,
            notes
    };

    /** The key, and the owner's id that callers match against the signed-in user, under the names the puzzle list reads. */
    public static final Property<AlgorithmSession> sidProperty = sid;
    /**
     * sessionId is the very same object as userId, so a condition on it filters the userId column
     * (model id 24), not sid.
     */
    public static final Property<AlgorithmSession> sessionId = userId;

    @SuppressWarnings("unchecked")
    @Override
    public final Property<AlgorithmSession>[] getAllProperties() {
        return properties;
    }

    @Override
    public final Class<AlgorithmSession> getEntityClass() {
        return AlgorithmSession.class;
    }

    @Override
    public final CursorFactory<AlgorithmSession> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<AlgorithmSession> getIdGetter() {
        // The nested AlgorithmSessionFactory class serves as the IdGetter; it reads the id
        // straight from the entity, so a null entity throws NullPointerException.
        return factory;
    }

    public final static class AlgorithmSessionFactory implements IdGetter<AlgorithmSession> {
        @Override
        public final long getId(AlgorithmSession entity) {
            return entity.getId();
        }
    }

    @Override
    public final String getEntityName() {
        return "AlgorithmSession";
    }

    @Override public String getDbName() { return "AlgorithmSession"; }
    /**
     * A fixed entity number; each Info class in this package returns a different one.
     */
    @Override public int getEntityId() { return 10; }
    @Override public io.objectbox.Property<AlgorithmSession> getIdProperty() { return id; }
}
