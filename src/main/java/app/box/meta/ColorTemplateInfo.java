/*
 * Gives ObjectBox the metadata for the ColorTemplate entity: ten static Property objects, the
 * singleton they belong to, a cursor factory and an id getter. The singleton is created before the
 * static block so that each Property records a real owner, and the properties array is declared
 * after the block so that it captures the built objects. The EntityInfo getters return these
 * shared statics and hold no other state.
 */
package app.box.meta;

import com.milerix.app.box.ColorTemplate;
import com.milerix.app.box.ColorTemplateCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import com.milerix.app.box.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ColorTemplateInfo implements EntityInfo<ColorTemplate> {

    @SuppressWarnings("unchecked")
    public static final CursorFactory<ColorTemplate> cursorFactory = new ColorTemplateCursor.CursorFactory();

    public static final ColorTemplateFactory factory = new ColorTemplateFactory();

    /**
     * Must precede the static block; the Property constructors below read this field while the
     * class initialises.
     */
    public final static ColorTemplateInfo instance = new ColorTemplateInfo();

    public static final Property<ColorTemplate> id;

    public static final Property<ColorTemplate> sid;

    public static final Property<ColorTemplate> puzzle;

    public static final Property<ColorTemplate> deleted;

    public static final Property<ColorTemplate> name;

    public static final Property<ColorTemplate> templateDescription;

    public static final Property<ColorTemplate> serialization;

    public static final Property<ColorTemplate> created;

    public static final Property<ColorTemplate> updated;

    public static final Property<ColorTemplate> status;

    static {
        // Ordinals 0 to 9 follow the array order. Some model ids equal the ordinal plus one, such
        // as id and sid, while others do not, such as puzzle at 11 and status at 10.
        id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
        sid = new Property<>(instance, 1, 2, String.class, "sid");
        puzzle = new Property<>(instance, 2, 11, int.class, "puzzle");
        // deleted is a primitive boolean, so an entity that never sets it carries false rather
        // than null.
        deleted = new Property<>(instance, 3, 4, boolean.class, "deleted");
        name = new Property<>(instance, 4, 5, String.class, "name");
        templateDescription = new Property<>(instance, 5, 9, String.class, "templateDescription");
        serialization = new Property<>(instance, 6, 6, String.class, "serialization");
        created = new Property<>(instance, 7, 7, long.class, "created");
        updated = new Property<>(instance, 8, 8, long.class, "updated");
        status = new Property<>(instance, 9, 10, int.class, "status");
    }

    /**
     * Built after the static block so it holds the finished Property objects rather than nulls;
     * slot n must be the property with ordinal n.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ColorTemplate>[] properties = new Property[]{
            id,
            sid,
            puzzle,
            deleted,
            name,
            templateDescription,
            serialization,
            created,
            updated,
            status
    };

    @SuppressWarnings("unchecked")
    @Override
    public final Property<ColorTemplate>[] getAllProperties() {
        return properties;
    }

    @Override
    public final Class<ColorTemplate> getEntityClass() {
        return ColorTemplate.class;
    }

    @Override
    public final CursorFactory<ColorTemplate> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<ColorTemplate> getIdGetter() {
        // ColorTemplateFactory is the IdGetter, and it reads the id directly from the entity.
        return factory;
    }

    public final static class ColorTemplateFactory implements IdGetter<ColorTemplate> {
        @Override
        public final long getId(ColorTemplate entity) {
            return entity.getId();
        }
    }

    @Override
    public final String getEntityName() {
        return "ColorTemplate";
    }

    @Override public String getDbName() { return "ColorTemplate"; }
    /**
     * A fixed entity number, distinct from those returned by the other Info classes here.
     */
    @Override public int getEntityId() { return 23; }
    @Override public io.objectbox.Property<ColorTemplate> getIdProperty() { return id; }
}
