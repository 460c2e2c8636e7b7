/*
 * Stores AlgorithmNote entities through the native object store in a single collect call, because
 * all their properties fit into one batch. Each value is paired with its property id from
 * AlgorithmNoteInfo, and absent strings or color are sent with id 0. The id the store returns is
 * set on the entity.
 */
package com.milerix.app.box;

import app.box.meta.AlgorithmNoteInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import store.internal.cursor.CursorCreator;

import java.util.Objects;

public final class AlgorithmNoteCursor extends Cursor<AlgorithmNote> {

    /**
     * Property ids used in put. An id of 0 in a slot tells the native side there is no value.
     */
    public static final AlgorithmNoteInfo.IdGetter ID_GETTER = AlgorithmNoteInfo.idGetter;
    public static final int SID = AlgorithmNoteInfo.sidProperty.id;
    public static final int NOTE = AlgorithmNoteInfo.noteProperty.id;
    public static final int DESCRIPTION = AlgorithmNoteInfo.descriptionProperty.id;
    public static final int PUZZLE = AlgorithmNoteInfo.puzzleProperty.id;
    public static final int COLOR = AlgorithmNoteInfo.colorProperty.id;
    public static final int STATUS = AlgorithmNoteInfo.statusProperty.id;
    public static final int UPDATED = AlgorithmNoteInfo.updatedProperty.id;
    public static final int DELETED = AlgorithmNoteInfo.deletedProperty.id;

    @Override
    public final long getId(AlgorithmNote entity) {
        // The id is read from the entity after a null check on the static getter.
        Objects.requireNonNull(ID_GETTER);
        return entity.getId();
    }

    public AlgorithmNoteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlgorithmNoteInfo.instance, boxStore);
    }

    @Override
    public final long put(AlgorithmNote entity) {
        String sid = entity.getSid();
        // A null sid, note or description gets id 0 and is left unset in the stored note.
        int __id1 = sid != null ? SID : 0;
        String note = entity.getNote();
        int __id2 = note != null ? NOTE : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? DESCRIPTION : 0;

        Integer color = entity.getColor();
        // color is an Integer, so it can be null. In that case both its id and its value are sent
        // as 0, and no color is stored. A color of 5 sends COLOR with 5.
        int __id4 = color != null ? COLOR : 0;

        // All properties fit into a single call that both starts and completes the put.
        long __assignedId = Cursor.collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, sid, __id2, note, __id3, description, 0, null, UPDATED, entity.getUpdated(), PUZZLE, entity.getPuzzle(), __id4, __id4 != 0 ? color : 0, STATUS, entity.getStatus(), DELETED, (entity.getDeleted() ? 1 : 0), 0, 0, 0, 0, 0, 0);
        // The returned id replaces the entity's id, so later saves update the same note.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class CursorFactory implements CursorCreator<AlgorithmNote> {
        @Override
        public Cursor<AlgorithmNote> create(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AlgorithmNoteCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
