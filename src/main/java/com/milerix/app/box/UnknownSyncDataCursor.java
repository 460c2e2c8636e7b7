/*
 * Writes an UnknownSyncData entity to ObjectBox in one native collect call that carries its two
 * strings and its numbers, then sets the returned id on the entity. The factory makes one cursor
 * for each transaction cursor handle.
 */
package com.milerix.app.box;

import app.box.meta.UnknownSyncDataInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Writes UnknownSyncData entities in one collect call.
 */
public final class UnknownSyncDataCursor extends Cursor<UnknownSyncData> {
    /**
     * Property ids from the entity info; a collect call names each value it writes by one of them.
     */
    public static final int SID = UnknownSyncDataInfo.sid.id;
    public static final int TYPE = UnknownSyncDataInfo.type.id;
    public static final int VERSION = UnknownSyncDataInfo.version.id;
    public static final int DATA = UnknownSyncDataInfo.data.id;
    public static final int UPDATED = UnknownSyncDataInfo.updated.id;

    public UnknownSyncDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UnknownSyncDataInfo.instance, boxStore);
    }

    @Override
    public long getId(UnknownSyncData entity) {
        return entity.getId();
    }

    @Override
    public long put(UnknownSyncData entity) {
        String sid = entity.getSid();
        // A null string goes with property id 0, which the collect call treats as no value, so
        // nothing is written for it.
        int sidId = sid != null ? SID : 0;
        String data = entity.getData();
        int dataId = data != null ? DATA : 0;
        // FIRST and COMPLETE together make this single call the whole put; unused slots are 0 or
        // null.
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, sidId, sid, dataId, data, 0, null, 0, null,
                UPDATED, entity.getUpdated(), 0, 0, 0, 0, TYPE, entity.getType(), VERSION, entity.getVersion(), 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    public static final class UnknownSyncDataCursorFactory implements io.objectbox.internal.CursorFactory<UnknownSyncData> {
        @Override
        public Cursor<UnknownSyncData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UnknownSyncDataCursor(tx, cursor, boxStore);
        }
    }
}
