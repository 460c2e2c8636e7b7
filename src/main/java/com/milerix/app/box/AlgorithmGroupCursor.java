/*
 * Saves AlgorithmGroup entities into the native object store. put collects sid, sessionId, name
 * and contentId in a start batch, then remark, the timestamps, sort, status and the deleted flag
 * in a completing batch. Each value is tagged with its property id from AlgorithmGroupInfo, and
 * the id returned by the completing batch is written back to the entity.
 */
package com.milerix.app.box;

import app.box.meta.AlgorithmGroupInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import store.internal.cursor.CursorCreator;

import java.util.Objects;

public final class AlgorithmGroupCursor extends Cursor<AlgorithmGroup> {

    /**
     * Ids of the stored properties. put sends each value under one of them, or under 0 when the
     * value is absent.
     */
    public static final AlgorithmGroupInfo.IdGetter ID_GETTER = AlgorithmGroupInfo.idGetter;
    public static final int SID = AlgorithmGroupInfo.sidProperty.id;
    public static final int SESSION_ID = AlgorithmGroupInfo.sessionIdProperty.id;
    public static final int NAME = AlgorithmGroupInfo.nameProperty.id;
    public static final int CONTENT_ID = AlgorithmGroupInfo.contentIdProperty.id;
    public static final int REMARK = AlgorithmGroupInfo.remarkProperty.id;
    public static final int DELETED = AlgorithmGroupInfo.deletedProperty.id;
    public static final int SORT = AlgorithmGroupInfo.sortProperty.id;
    public static final int STATUS = AlgorithmGroupInfo.statusProperty.id;
    public static final int UPDATED = AlgorithmGroupInfo.updatedProperty.id;

    @Override
    public final long getId(AlgorithmGroup entity) {
        // Only the presence of the static getter is checked; the id comes from the entity itself.
        Objects.requireNonNull(ID_GETTER);
        return entity.getId();
    }

    public AlgorithmGroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlgorithmGroupInfo.instance, boxStore);
    }

    @Override
    public final long put(AlgorithmGroup entity) {
        String sid = entity.getSid();
        // For example, a group with name null sends (NAME slot as 0, null), and the stored group
        // has no name value.
        int __id1 = sid != null ? SID : 0;
        String sessionId = entity.getSessionId();
        int __id2 = sessionId != null ? SESSION_ID : 0;
        String name = entity.getName();
        int __id3 = name != null ? NAME : 0;
        String contentId = entity.getContentId();
        int __id4 = contentId != null ? CONTENT_ID : 0;

        // Properties are handed to the native cursor in batches; only the last call completes the put.
        Cursor.collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, sid, __id2, sessionId, __id3, name, __id4, contentId);
        String remark = entity.getRemark();
        int __id5 = remark != null ? REMARK : 0;
        // This call completes the put, using the entity's id: 0 leads to a newly assigned id, and
        // an existing id overwrites that group. deleted true is sent as DELETED with 1.
        long __assignedId = Cursor.collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __id5, remark, 0, null, 0, null, 0, null, UPDATED, entity.getUpdated(), SORT, entity.getSort(), STATUS, entity.getStatus(), DELETED, (entity.getDeleted() ? 1 : 0), 0, 0, 0, 0, 0, 0, 0, 0);
        // Keeps the entity's id equal to the stored one, so saving it again is an update.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class CursorFactory implements CursorCreator<AlgorithmGroup> {
        @Override
        public Cursor<AlgorithmGroup> create(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AlgorithmGroupCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
