/*
 * Writes a Version entity's seven int counters to ObjectBox, four in a first collect call and
 * three in a second, then sets the resulting id on the entity.
 */
package com.milerix.app.box;

import app.box.meta.VersionInfo2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Writes Version entities: seven ints in two collect calls.
 */
public final class VersionCursor extends Cursor<Version> {
    /**
     * Property ids from VersionInfo2; each value in a collect call is paired with its id.
     */
    public static final int SOLVE = VersionInfo2.solve.id;
    public static final int SESSION = VersionInfo2.session.id;
    public static final int TAG = VersionInfo2.tag.id;
    public static final int COLOR = VersionInfo2.color.id;
    public static final int ALGORITHM_CASE = VersionInfo2.algorithmCase.id;
    public static final int ALGORITHM = VersionInfo2.algorithm.id;
    public static final int ALGORITHM_SESSION = VersionInfo2.algorithmSession.id;

    public VersionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VersionInfo2.instance, boxStore);
    }

    @Override
    public long getId(Version entity) {
        return entity.getId();
    }

    @Override
    public long put(Version entity) {
        // Opens the put with id 0 and PUT_FLAG_FIRST; only the completing call below passes the
        // entity's id.
        collect004000(this.cursor, 0, PUT_FLAG_FIRST, SOLVE, entity.getSolve(), SESSION, entity.getSession(), TAG, entity.getTag(), COLOR, entity.getColor());
        // PUT_FLAG_COMPLETE ends the put; its unused fourth pair is 0, 0, and it returns the id.
        long id = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, ALGORITHM_CASE, entity.getAlgorithmCase(), ALGORITHM, entity.getAlgorithm(), ALGORITHM_SESSION, entity.getAlgorithmSession(), 0, 0);
        entity.setId(id);
        return id;
    }

    public static final class VersionCursorFactory implements io.objectbox.internal.CursorFactory<Version> {
        @Override
        public Cursor<Version> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VersionCursor(tx, cursor, boxStore);
        }
    }
}
