/*
 * Saves AlgorithmTag entities to the native object store. A start batch sends sid, name, algorithm
 * and remark, and a completing batch sends serialization, the timestamps, puzzle, the optional
 * color, status and the deleted flag. Every value is paired with its property id from
 * AlgorithmTagInfo, and the id the completing batch returns is placed on the entity.
 */
package com.milerix.app.box;

import app.box.meta.AlgorithmTagInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import store.internal.cursor.CursorCreator;

import java.util.Objects;

public final class AlgorithmTagCursor extends Cursor<AlgorithmTag> {

    /**
     * Only checked for null in getId.
     */
    public static final AlgorithmTagInfo.AlgorithmTagFactory ID_GETTER = AlgorithmTagInfo.factory;
    public static final int SID = AlgorithmTagInfo.sid.id;
    public static final int PUZZLE = AlgorithmTagInfo.puzzle.id;
    public static final int NAME = AlgorithmTagInfo.name.id;
    public static final int ALGORITHM = AlgorithmTagInfo.algorithm.id;
    public static final int REMARK = AlgorithmTagInfo.remark.id;
    public static final int SERIALIZATION = AlgorithmTagInfo.serialization.id;
    public static final int COLOR = AlgorithmTagInfo.color.id;
    public static final int DELETED = AlgorithmTagInfo.deleted.id;
    public static final int STATUS = AlgorithmTagInfo.status.id;
    public static final int UPDATED = AlgorithmTagInfo.updated.id;
    public static final int CREATED = AlgorithmTagInfo.created.id;

    @Override
    public final long getId(AlgorithmTag entity) {
        // The id itself comes from the entity.
        Objects.requireNonNull(ID_GETTER);
        return entity.getId();
    }

    public AlgorithmTagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlgorithmTagInfo.instance, boxStore);
    }

    @Override
    public final long put(AlgorithmTag entity) {
        String key = entity.getSid();
        // A null sid, held in the local named key, is sent with id 0, so the tag is stored without
        // one. The other strings follow the same rule.
        int __id1 = key != null ? SID : 0;
        String name = entity.getName();
        int __id2 = name != null ? NAME : 0;
        String algorithm = entity.getAlgorithm();
        int __id3 = algorithm != null ? ALGORITHM : 0;
        String remark = entity.getRemark();
        int __id4 = remark != null ? REMARK : 0;

        // Properties are handed to the native cursor in batches; only the last call completes the put.
        Cursor.collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, key, __id2, name, __id3, algorithm, __id4, remark);
        String serialization = entity.getSerialization();
        int __id5 = serialization != null ? SERIALIZATION : 0;
        Integer color = entity.getColor();
        // A null color gives id 0 and a value of 0, so no color is stored. A color of 3 sends
        // COLOR with 3.
        int __id6 = color != null ? COLOR : 0;
        // This call completes the put. With entity id 0 the store assigns a new id; with a nonzero
        // id it overwrites that tag. deleted true becomes DELETED with 1.
        long __assignedId = Cursor.collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __id5, serialization, 0, null, 0, null, 0, null, UPDATED, entity.getUpdated(), CREATED, entity.getCreated(), PUZZLE, entity.getPuzzle(), __id6, __id6 != 0 ? color : 0, STATUS, entity.getStatus(), DELETED, (entity.getDeleted() ? 1 : 0), 0, 0, 0, 0);
        // The returned id is kept on the entity so later puts update the same tag.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class CursorFactory implements CursorCreator<AlgorithmTag> {
        @Override
        public Cursor<AlgorithmTag> create(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AlgorithmTagCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
