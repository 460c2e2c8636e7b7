// Stand-in for ObjectBox's io.objectbox.BoxStore; used on Arm, where no native library is served.
// The store keeps its objects in memory, one table of rows per entity registered by the builder.
package io.objectbox;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

public class BoxStore implements Closeable {
    private static final AtomicLong HANDLES = new AtomicLong();

    private final File directory;
    private final Map<Class<?>, EntityInfo<?>> infos = new LinkedHashMap<>();
    private final Map<Class<?>, Table<?>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new LinkedHashMap<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        directory = builder.directory;
        for (EntityInfo<?> info : builder.entityInfoList) {
            infos.put(info.getEntityClass(), info);
            tables.put(info.getEntityClass(), new Table<>(info));
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <T> Table<T> table(EntityInfo<T> info) {
        Table<T> table = (Table<T>) tables.get(info.getEntityClass());
        if (table == null) throw new IllegalArgumentException(info.getEntityClass() + " is not a known entity");
        return table;
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> entityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return info;
    }

    /** Writes one object through its entity's generated cursor, as the native store does; returns its id. */
    synchronized <T> long write(EntityInfo<T> info, T object) {
        checkOpen();
        Transaction tx = beginTx();
        Cursor<T> cursor = info.getCursorFactory().createCursor(tx, HANDLES.incrementAndGet(), this);
        try {
            return cursor.put(object);
        } finally {
            cursor.close();
            tx.commit();
        }
    }

    public Collection<Class<?>> getAllEntityClasses() {
        return new ArrayList<>(infos.keySet());
    }

    public Transaction beginTx() {
        return new Transaction(this, false);
    }

    public Transaction beginReadTx() {
        return new Transaction(this, true);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(this, entityInfo(entityClass));
            boxes.put(entityClass, box);
        }
        return box;
    }

    /**
     * Only holds this store's lock while the runnable runs: there is no rollback, so writes made
     * before an exception stay stored, whereas ObjectBox aborts the transaction.
     */
    public void runInTx(Runnable runnable) {
        synchronized (this) {
            runnable.run();
        }
    }

    public void runInReadTx(Runnable runnable) {
        synchronized (this) {
            runnable.run();
        }
    }

    public <R> R callInTx(Callable<R> callable) throws Exception {
        synchronized (this) {
            return callable.call();
        }
    }

    public <T> T callInReadTx(Callable<T> callable) {
        synchronized (this) {
            try {
                return callable.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("Callable threw exception", e);
            }
        }
    }

    public synchronized void removeAllObjects() {
        for (Table<?> table : tables.values()) table.clear();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isReadOnly() {
        // Fixed to false, as this store has no read-only mode.
        return false;
    }

    public void close() {
        closed = true;
    }

    /**
     * Only empties the in-memory tables and returns true; no files are deleted, unlike ObjectBox,
     * which removes the store's database files.
     */
    public boolean deleteAllFiles() {
        if (!closed) throw new IllegalStateException("Store must be closed");
        removeAllObjects();
        return true;
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("Store is closed");
    }

    @Override
    public String toString() {
        return "BoxStore in memory for " + directory;
    }
}
