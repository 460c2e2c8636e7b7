/*
 * Registers the Scramble entity with ObjectBox as five static Property objects bound to the
 * singleton instance, and exposes them with a cursor factory and an id getter. One field goes
 * through ObjectBox's NullToEmptyStringConverter. As in the sibling classes, the singleton
 * precedes the static block and the properties array follows it.
 */
package app.box.meta;

import com.milerix.app.box.Scramble;
import com.milerix.app.box.ScrambleCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.NullToEmptyStringConverter;
import com.milerix.app.box.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ScrambleInfo implements EntityInfo<Scramble> {

    @SuppressWarnings("unchecked")
    public static final CursorFactory<Scramble> cursorFactory = new ScrambleCursor.Factory();

    public static final ScrambleFactory factory = new ScrambleFactory();

    /**
     * Must exist before the static block; each Property below records it as the owning entity.
     */
    public final static ScrambleInfo instance = new ScrambleInfo();

    public static final Property<Scramble> id;

    public static final Property<Scramble> scramble;

    public static final Property<Scramble> type;

    public static final Property<Scramble> eigenvalues;

    public static final Property<Scramble> remark;

    static {
        id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
        scramble = new Property<>(instance, 1, 2, String.class, "scramble");
        type = new Property<>(instance, 2, 3, int.class, "type");
        // eigenvalues uses ObjectBox's NullToEmptyStringConverter, so a null read from the store
        // reaches the entity as an empty string instead of null.
        eigenvalues = new Property<>(instance, 3, 5, String.class, "eigenvalues", false, "eigenvalues", NullToEmptyStringConverter.class, String.class);
        // remark keeps model id 4 while eigenvalues holds 5, so ordinal order and id order swap
        // for the last two properties.
        remark = new Property<>(instance, 4, 4, String.class, "remark");
    }

    /**
     * Declared after the static block so the array holds the built properties in ordinal order 0
     * to 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Scramble>[] properties = new Property[]{
            id,
            scramble,
            type,
            eigenvalues,
            remark
    };

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Scramble>[] getAllProperties() {
        return properties;
    }

    @Override
    public final Class<Scramble> getEntityClass() {
        return Scramble.class;
    }

    @Override
    public final CursorFactory<Scramble> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final IdGetter<Scramble> getIdGetter() {
        return factory;
    }

    public final static class ScrambleFactory implements IdGetter<Scramble> {
        @Override
        public final long getId(Scramble entity) {
            return entity.getId();
        }
    }

    @Override
    public final String getEntityName() {
        return "Scramble";
    }

    @Override public String getDbName() { return "Scramble"; }
    /**
     * A fixed entity number, distinct from the other Info classes here.
     */
    @Override public int getEntityId() { return 31; }
    @Override public io.objectbox.Property<Scramble> getIdProperty() { return id; }
}
