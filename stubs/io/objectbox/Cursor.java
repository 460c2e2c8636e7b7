// Stand-in for ObjectBox's io.objectbox.Cursor, the base of the project's generated *Cursor classes; used on Arm,
// where no native library is served. The collect calls gather property values (by property id) for the
// object being put; the call flagged PUT_FLAG_COMPLETE writes them as one row of the in-memory store.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Offers only three collect signatures, while ObjectBox's Cursor has many more, so a generated
 * cursor that calls any other variant will not compile against this class.
 */
public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> pending = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        if (tx == null) throw new IllegalArgumentException("Transaction is null");
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public Transaction getTx() {
        return tx;
    }

    @Override
    public void close() {
        OPEN.remove(cursor);
    }

    private static Cursor<?> open(long cursor) {
        Cursor<?> c = OPEN.get(cursor);
        if (c == null) throw new IllegalStateException("Cursor is closed");
        return c;
    }

    private void value(int propertyId, Object value) {
        if (propertyId != 0) pending.put(propertyId, value);
    }

    private long flags(int flags, long keyIfComplete) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        Map<Integer, Object> row = pending;
        pending = new HashMap<>();
        return boxStoreForEntities.table(entityInfo).write(keyIfComplete, row);
    }

    private void first(int flags) {
        if ((flags & PUT_FLAG_FIRST) != 0) pending = new HashMap<>();
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags, int idStr1, String valueStr1,
                                        int idStr2, String valueStr2, int idStr3, String valueStr3,
                                        int idStr4, String valueStr4) {
        Cursor<?> c = open(cursor);
        c.first(flags);
        c.value(idStr1, valueStr1);
        c.value(idStr2, valueStr2);
        c.value(idStr3, valueStr3);
        c.value(idStr4, valueStr4);
        return c.flags(flags, keyIfComplete);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags, int idLong1, long valueLong1,
                                        int idLong2, long valueLong2, int idLong3, long valueLong3,
                                        int idLong4, long valueLong4) {
        Cursor<?> c = open(cursor);
        c.first(flags);
        c.value(idLong1, valueLong1);
        c.value(idLong2, valueLong2);
        c.value(idLong3, valueLong3);
        c.value(idLong4, valueLong4);
        return c.flags(flags, keyIfComplete);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        Cursor<?> c = open(cursor);
        c.first(flags);
        c.value(idStr1, valueStr1);
        c.value(idStr2, valueStr2);
        c.value(idStr3, valueStr3);
        c.value(idBA1, valueBA1);
        c.value(idLong1, valueLong1);
        c.value(idLong2, valueLong2);
        c.value(idLong3, valueLong3);
        // The ints and the float are kept widened to long and double in the row, where ObjectBox
        // stores them at their declared width.
        c.value(idInt1, (long) valueInt1);
        c.value(idInt2, (long) valueInt2);
        c.value(idInt3, (long) valueInt3);
        c.value(idFloat1, (double) valueFloat1);
        c.value(idDouble1, valueDouble1);
        return c.flags(flags, keyIfComplete);
    }
}
