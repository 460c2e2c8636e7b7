/*
 * Writes AlgorithmCaseStatus entities to the native object store. put reads the string, numeric
 * and boolean getters, pairs each value with its property id from AlgorithmCaseStatusInfo, and
 * sends them in two collect calls: the first is flagged as the start and the second as the
 * completion. The id returned by the completing call is stored back on the entity. The nested
 * factory creates the cursor for a transaction and a native handle.
 */
package com.milerix.app.box;

import app.box.meta.AlgorithmCaseStatusInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import store.internal.cursor.CursorCreator;

import java.util.Objects;

public final class AlgorithmCaseStatusCursor extends Cursor<AlgorithmCaseStatus> {

    /**
     * Each constant is a property id as the store knows it. put sends a value only under one of
     * these, and uses 0 to mark an empty slot.
     */
    public static final AlgorithmCaseStatusInfo.IdGetter ID_GETTER = AlgorithmCaseStatusInfo.idGetter;
    public static final int SID = AlgorithmCaseStatusInfo.sidProperty.id;
    public static final int SESSION_ID = AlgorithmCaseStatusInfo.sessionIdProperty.id;
    public static final int SET_ID = AlgorithmCaseStatusInfo.setIdProperty.id;
    public static final int PROGRESS = AlgorithmCaseStatusInfo.progressProperty.id;
    public static final int REMARK = AlgorithmCaseStatusInfo.remarkProperty.id;
    public static final int SELECTED = AlgorithmCaseStatusInfo.selectedProperty.id;
    public static final int FAVORITE = AlgorithmCaseStatusInfo.favoriteProperty.id;
    public static final int STATUS = AlgorithmCaseStatusInfo.statusProperty.id;
    public static final int DELETED = AlgorithmCaseStatusInfo.deletedProperty.id;
    public static final int UPDATED = AlgorithmCaseStatusInfo.updatedProperty.id;
    public static final int CREATED = AlgorithmCaseStatusInfo.createdProperty.id;

    @Override
    public final long getId(AlgorithmCaseStatus entity) {
        // The static getter is only checked for null here; the returned id is the entity's own
        // field.
        Objects.requireNonNull(ID_GETTER);
        return entity.getId();
    }

    public AlgorithmCaseStatusCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlgorithmCaseStatusInfo.instance, boxStore);
    }

    @Override
    public final long put(AlgorithmCaseStatus entity) {
        String sid = entity.getSid();
        // A null string maps to id 0, so that property is not written. An empty string is still
        // non-null and is written.
        int __id1 = sid != null ? SID : 0;
        String sessionId = entity.getSessionId();
        int __id2 = sessionId != null ? SESSION_ID : 0;
        String setId = entity.getSetId();
        int __id3 = setId != null ? SET_ID : 0;
        String remark = entity.getRemark();
        int __id4 = remark != null ? REMARK : 0;

        // Properties are handed to the native cursor in batches; only the last call completes the put.
        Cursor.collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, sid, __id2, sessionId, __id3, setId, __id4, remark);
        String selected = entity.getSelected();
        int __id5 = selected != null ? SELECTED : 0;
        // This call finishes the put. selected is the only remaining string, followed by updated,
        // created, progress, status and the two booleans as 1 or 0 (favorite true sends FAVORITE
        // with 1). The entity's id decides between insert and update: 0 makes the store assign a
        // new id.
        long __assignedId = Cursor.collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __id5, selected, 0, null, 0, null, 0, null, UPDATED, entity.getUpdated(), CREATED, entity.getCreated(), PROGRESS, entity.getProgress(), STATUS, entity.getStatus(), FAVORITE, (entity.getFavorite() ? 1 : 0), DELETED, (entity.getDeleted() ? 1 : 0), 0, 0, 0, 0);
        // Keeps the in-memory entity in step with the stored object, so a second put updates
        // rather than inserts.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class CursorFactory implements CursorCreator<AlgorithmCaseStatus> {
        @Override
        public Cursor<AlgorithmCaseStatus> create(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AlgorithmCaseStatusCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
