/*
 * Persists AlgorithmData entities through the native object store. put turns the entity into
 * property id and value pairs taken from AlgorithmDataInfo and sends them in three collect calls:
 * a start batch of four strings, a middle batch that includes the converted tags list, and a
 * completing batch with the converted notes list, timestamps, status and flags. The id the
 * completing call returns becomes the entity's id. Two ListConverter instances on this cursor turn
 * the tags and notes lists into database values.
 */
package com.milerix.app.box;

import app.box.meta.AlgorithmDataInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import store.internal.cursor.CursorCreator;

import java.util.List;
import java.util.Objects;

public final class AlgorithmDataCursor extends Cursor<AlgorithmData> {
    /**
     * Each converter serves one property only, and only when its list is non-null. A null list is
     * sent as id 0 and is not converted.
     */
    public final ListConverter tagsConverter =
            new ListConverter();
    public final ListConverter notesConverter =
            new ListConverter();

    /**
     * Property ids paired with values in put. A slot whose id is 0 carries no value.
     */
    public static final AlgorithmDataInfo.IdGetter ID_GETTER = AlgorithmDataInfo.idGetter;
    public static final int SID = AlgorithmDataInfo.sidProperty.id;
    public static final int CASE_ID = AlgorithmDataInfo.caseIdProperty.id;
    public static final int SESSION_ID = AlgorithmDataInfo.sessionIdProperty.id;
    public static final int ALGORITHM = AlgorithmDataInfo.algorithmProperty.id;
    public static final int SERIALIZATION = AlgorithmDataInfo.serializationProperty.id;
    public static final int UPDATED = AlgorithmDataInfo.updatedProperty.id;
    public static final int CREATED = AlgorithmDataInfo.createdProperty.id;
    public static final int REMARK = AlgorithmDataInfo.remarkProperty.id;
    public static final int ALLOW_DELETE = AlgorithmDataInfo.allowDeleteProperty.id;
    public static final int STATUS = AlgorithmDataInfo.statusProperty.id;
    public static final int DELETED = AlgorithmDataInfo.deletedProperty.id;
    public static final int IMPORT_ID = AlgorithmDataInfo.importIdProperty.id;
    public static final int TAGS = AlgorithmDataInfo.tagsProperty.id;
    public static final int NOTES = AlgorithmDataInfo.notesProperty.id;

    @Override
    public final long getId(AlgorithmData entity) {
        // Reads the id directly from the entity after checking that the static getter is present.
        Objects.requireNonNull(ID_GETTER);
        return entity.getId();
    }

    public AlgorithmDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlgorithmDataInfo.instance, boxStore);
    }

    @Override
    public final long put(AlgorithmData entity) {
        String sid = entity.getSid();
        // Every nullable value follows the same rule: null gives id 0 so the slot is skipped, and
        // non-null gives the real property id.
        int __id1 = sid != null ? SID : 0;
        String caseId = entity.getCaseId();
        int __id2 = caseId != null ? CASE_ID : 0;
        String sessionId = entity.getSessionId();
        int __id3 = sessionId != null ? SESSION_ID : 0;
        String algorithm = entity.getAlgorithm();
        int __id4 = algorithm != null ? ALGORITHM : 0;

        // Properties are handed to the native cursor in batches; only the last call completes the put.
        Cursor.collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, sid, __id2, caseId, __id3, sessionId, __id4, algorithm);
        String serialization = entity.getSerialization();
        int __id5 = serialization != null ? SERIALIZATION : 0;
        String remark = entity.getRemark();
        int __id6 = remark != null ? REMARK : 0;
        String importId = entity.getImportId();
        int __id7 = importId != null ? IMPORT_ID : 0;
        List<String> tags = entity.getTags();
        // A null tags list yields id 0, so the converter is skipped and no value is stored. An
        // empty list is still non-null and is converted and stored.
        int __id8 = tags != null ? TAGS : 0;
        // This intermediate batch neither starts nor completes the put, so its entity id is 0 and
        // its result is not used.
        Cursor.collect400000(this.cursor, 0, 0, __id5, serialization, __id6, remark, __id7, importId, __id8, __id8 != 0 ? tagsConverter.convertToDatabaseValue(tags) : null);
        List<String> notes = entity.getNotes();
        int __id9 = notes != null ? NOTES : 0;
        // This call finishes the put and supplies the real entity id: 0 asks the store for a new
        // id, and a nonzero id overwrites that object. allowDelete and deleted go in as 1 or 0.
        long __assignedId = Cursor.collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __id9, __id9 != 0 ? notesConverter.convertToDatabaseValue(notes) : null, 0, null, 0, null, 0, null, UPDATED, entity.getUpdated(), CREATED, entity.getCreated(), STATUS, entity.getStatus(), ALLOW_DELETE, (entity.getAllowDelete() ? 1 : 0), DELETED, (entity.getDeleted() ? 1 : 0), 0, 0, 0, 0, 0, 0);
        // Storing the returned id on the entity lets later puts of the same instance update it.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class CursorFactory implements CursorCreator<AlgorithmData> {
        @Override
        public Cursor<AlgorithmData> create(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AlgorithmDataCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
