package store.internal.cursor;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * A cursor factory written as create(...); ObjectBox calls it through createCursor.
 */
public interface CursorCreator<T> extends com.milerix.app.box.CursorFactory<T> {
    Cursor<T> create(Transaction tx, long cursor, BoxStore boxStoreForEntities);

    @Override
    default Cursor<T> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        return create(tx, cursor, boxStoreForEntities);
    }
}
