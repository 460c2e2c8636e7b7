/*
 * Maps AlgorithmCase entities onto the native object store for one transaction. The nested factory
 * builds the cursor from a transaction, a native cursor handle and the BoxStore. put then reads
 * each getter, pairs every value with its property id from AlgorithmCaseInfo, and streams the
 * pairs to the native handle over four static collect calls that together start and finish one
 * put. The id the store returns is written back into the entity, so the caller sees the stored id
 * afterwards. The two converters belong to this cursor instance and are used only for the extra
 * and uniqueId strings.
 */
package com.milerix.app.box;

import app.box.meta.AlgorithmCaseInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;

import store.internal.cursor.CursorCreator;

import java.util.Objects;

public final class AlgorithmCaseCursor extends Cursor<AlgorithmCase> {
    /**
     * Applied to extra only when it is non-null, because a null extra is sent as property id 0
     * with a null value and never reaches the converter.
     */
    public final NullToEmptyStringConverter extraConverter =
            new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter uniqueIdConverter =
            new NullToEmptyStringConverter();

    /**
     * Property ids are resolved once from the metadata class. put pairs each value with one of
     * these ids, and passes 0 in place of an id to mark a slot as empty.
     */
    public static final AlgorithmCaseInfo.IdGetter ID_GETTER = AlgorithmCaseInfo.idGetter;
    public static final int SID = AlgorithmCaseInfo.sidProperty.id;
    public static final int SESSION_ID = AlgorithmCaseInfo.sessionIdProperty.id;
    public static final int GROUP_ID = AlgorithmCaseInfo.groupIdProperty.id;
    public static final int CONTENT_ID = AlgorithmCaseInfo.contentIdProperty.id;
    public static final int IS_IMPORT = AlgorithmCaseInfo.isImportProperty.id;
    public static final int IMPORT_ID = AlgorithmCaseInfo.importIdProperty.id;
    public static final int SERIALIZATION = AlgorithmCaseInfo.serializationProperty.id;
    public static final int THUMBNAIL_TYPE = AlgorithmCaseInfo.thumbnailTypeProperty.id;
    public static final int REMARK = AlgorithmCaseInfo.remarkProperty.id;
    public static final int EXTRA = AlgorithmCaseInfo.extraProperty.id;
    public static final int MARK = AlgorithmCaseInfo.markProperty.id;
    public static final int UNIQUE_ID = AlgorithmCaseInfo.uniqueIdProperty.id;
    public static final int UPDATED = AlgorithmCaseInfo.updatedProperty.id;
    public static final int ALLOW_DELETE = AlgorithmCaseInfo.allowDeleteProperty.id;
    public static final int DELETED = AlgorithmCaseInfo.deletedProperty.id;
    public static final int SORT = AlgorithmCaseInfo.sortProperty.id;
    public static final int STATUS = AlgorithmCaseInfo.statusProperty.id;

    @Override
    public final long getId(AlgorithmCase entity) {
        // Throws NullPointerException only if the static getter is null. Otherwise the id is read
        // straight from the entity.
        Objects.requireNonNull(ID_GETTER);
        return entity.getId();
    }

    public AlgorithmCaseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlgorithmCaseInfo.instance, boxStore);
    }

    @Override
    public final long put(AlgorithmCase entity) {
        String sid = entity.getSid();
        // A null string gets id 0 instead of SID, so the native side skips that slot and the
        // property is stored without a value. For example, a case with sid null and sessionId set
        // sends (0, null, SESSION_ID, sessionId).
        int __id1 = sid != null ? SID : 0;
        String sessionId = entity.getSessionId();
        int __id2 = sessionId != null ? SESSION_ID : 0;
        String groupId = entity.getGroupId();
        int __id3 = groupId != null ? GROUP_ID : 0;
        String contentId = entity.getContentId();
        int __id4 = contentId != null ? CONTENT_ID : 0;

        // Properties are handed to the native cursor in batches; only the last call completes the put.
        Cursor.collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, sid, __id2, sessionId, __id3, groupId, __id4, contentId);
        String importId = entity.getImportId();
        int __id5 = importId != null ? IMPORT_ID : 0;
        String serialization = entity.getSerialization();
        int __id6 = serialization != null ? SERIALIZATION : 0;
        String remark = entity.getRemark();
        int __id7 = remark != null ? REMARK : 0;
        String extra = entity.getExtra();
        int __id8 = extra != null ? EXTRA : 0;
        // The converter runs only when extra is non-null, because __id8 is nonzero exactly in that
        // case.
        Cursor.collect400000(this.cursor, 0, 0, __id5, importId, __id6, serialization, __id7, remark, __id8, __id8 != 0 ? extraConverter.convertToDatabaseValue(extra) : null);
        String mark = entity.getMark();
        int __id9 = mark != null ? MARK : 0;
        String uniqueId = entity.getUniqueId();
        int __id10 = uniqueId != null ? UNIQUE_ID : 0;
        // This middle batch neither starts nor completes the put, so it passes 0 as the entity id
        // and its return value is ignored. Booleans go in as 1 or 0: isImport true sends IS_IMPORT
        // with 1. Unused slots are passed as id 0.
        Cursor.collect313311(this.cursor, 0, 0, __id9, mark, __id10, __id10 != 0 ? uniqueIdConverter.convertToDatabaseValue(uniqueId) : null, 0, null, 0, null, UPDATED, entity.getUpdated(), THUMBNAIL_TYPE, entity.getThumbnailType(), SORT, entity.getSort(), STATUS, entity.getStatus(), IS_IMPORT, (entity.isImport() ? 1 : 0), ALLOW_DELETE, (entity.getAllowDelete() ? 1 : 0), 0, 0, 0, 0);
        // The completing call carries the entity's current id. With 0 the store assigns a new id;
        // otherwise the object with that id is overwritten. Either way, the id used is returned.
        long __assignedId = Cursor.collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, DELETED, (entity.getDeleted() ? 1 : 0), 0, 0, 0, 0, 0, 0);
        // Writing the id back makes a later put of the same object update it instead of inserting
        // a second copy.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Lets the store build this cursor for a given transaction and native handle.
     */
    public static final class CursorFactory implements CursorCreator<AlgorithmCase> {
        @Override
        public Cursor<AlgorithmCase> create(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AlgorithmCaseCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
