/*
 * Registers the AlgorithmTag entity's twelve stored fields with ObjectBox, each as a static
 * Property tied to the singleton instance. The EntityInfo getters serve these properties together
 * with a cursor factory and an id getter. The singleton is created before the static block builds
 * the properties, and the properties array is filled last so that it holds the finished objects.
 */
package app.box.meta;

import com.milerix.app.box.AlgorithmTag;
import com.milerix.app.box.AlgorithmTagCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import com.milerix.app.box.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AlgorithmTagInfo implements EntityInfo<AlgorithmTag> {

    @SuppressWarnings("unchecked")
    public static final CursorFactory<AlgorithmTag> cursorFactory = new AlgorithmTagCursor.CursorFactory();

    public static final AlgorithmTagFactory factory = new AlgorithmTagFactory();

    /**
     * Created ahead of the static block so each Property below receives a non-null owning entity.
     */
    public final static AlgorithmTagInfo instance = new AlgorithmTagInfo();

    public static final Property<AlgorithmTag> id;

    public static final Property<AlgorithmTag> sid;

    public static final Property<AlgorithmTag> puzzle;

    public static final Property<AlgorithmTag> name;

    public static final Property<AlgorithmTag> algorithm;

    public static final Property<AlgorithmTag> remark;

    public static final Property<AlgorithmTag> serialization;

    public static final Property<AlgorithmTag> color;

    public static final Property<AlgorithmTag> deleted;

    public static final Property<AlgorithmTag> status;

    public static final Property<AlgorithmTag> updated;

    public static final Property<AlgorithmTag> created;

    static {
        // Ordinals 0 to 11 follow the array order, while model ids jump around; for example,
        // puzzle is 17 and updated is 6.
        id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
        sid = new Property<>(instance, 1, 2, String.class, "sid");
        puzzle = new Property<>(instance, 2, 17, int.class, "puzzle");
        name = new Property<>(instance, 3, 8, String.class, "name");
        algorithm = new Property<>(instance, 4, 18, String.class, "algorithm");
        remark = new Property<>(instance, 5, 15, String.class, "remark");
        serialization = new Property<>(instance, 6, 16, String.class, "serialization");
        // color is the only boxed type here, so a tag with no colour keeps null; every other
        // non-String field is primitive and holds 0 or false when unset.
        color = new Property<>(instance, 7, 11, Integer.class, "color");
        deleted = new Property<>(instance, 8, 19, boolean.class, "deleted");
        status = new Property<>(instance, 9, 12, int.class, "status");
        updated = new Property<>(instance, 10, 6, long.class, "updated");
        created = new Property<>(instance, 11, 7, long.class, "created");
    }

    /**
     * The order must match the ordinals above; for example, slot 7 holds color because color was
     * built with ordinal 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AlgorithmTag>[] properties = new Property[]{
            id,
            sid,
            puzzle,
            name,
            algorithm,
            remark,
            serialization,
            color,
            deleted,
            status,
            updated,
            created
    };

    @SuppressWarnings("unchecked")
    @Override
    public final Property<AlgorithmTag>[] getAllProperties() {
        return properties;
    }

    @Override
    public final Class<AlgorithmTag> getEntityClass() {
        return AlgorithmTag.class;
    }

    @Override
    public final CursorFactory<AlgorithmTag> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<AlgorithmTag> getIdGetter() {
        // AlgorithmTagFactory is the IdGetter despite its name, and it returns entity.getId()
        // unchanged.
        return factory;
    }

    public final static class AlgorithmTagFactory implements IdGetter<AlgorithmTag> {
        @Override
        public final long getId(AlgorithmTag entity) {
            return entity.getId();
        }
    }

    @Override
    public final String getEntityName() {
        return "AlgorithmTag";
    }

    @Override public String getDbName() { return "AlgorithmTag"; }
    /**
     * A fixed entity number that differs from every other Info class in this package.
     */
    @Override public int getEntityId() { return 15; }
    @Override public io.objectbox.Property<AlgorithmTag> getIdProperty() { return id; }
}
