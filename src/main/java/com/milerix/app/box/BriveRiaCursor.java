/*
 * Maps BriveRia entity fields to ObjectBox property ids and writes entities through the store's
 * native cursor. put pairs each field value with its property id and stores the id returned by the
 * native cursor back on the entity. A nested factory creates the cursor for a transaction and
 * native cursor handle.
 */
package com.milerix.app.box;

import app.box.meta.BriveRiaInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

/**
 * Writes BriveRia entities in one collect call. Value pairing follows the right-hand field, so
 * targetProperty carries color.
 */
public final class BriveRiaCursor extends Cursor<BriveRia> {
    /**
     * Read only by the null check in getId.
     */
    public final static BriveRiaInfo.IdGetter FACTORY = BriveRiaInfo.idGetter;

    /**
     * Each constant holds the id of the property named on its right, so nameProperty is the id of
     * sid and userProperty the id of name.
     */
    public final static int nameProperty = BriveRiaInfo.sid.id;

    public final static int userProperty = BriveRiaInfo.name.id;

    public final static int targetProperty = BriveRiaInfo.color.id;

    public final static int valueProperty = BriveRiaInfo.remark.id;

    public final static int startProperty = BriveRiaInfo.created.id;

    public final static int endProperty = BriveRiaInfo.updated.id;

    public final static int statusProperty = BriveRiaInfo.status.id;

    public final static int flagProperty = BriveRiaInfo.deleted.id;

    public BriveRiaCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BriveRiaInfo.instance, boxStore);
    }

    @Override
    public long getId(BriveRia entity) {
        // Throws NullPointerException if FACTORY is null; otherwise the id comes straight from the
        // entity.
        Objects.requireNonNull(FACTORY);
        return entity.getId();
    }

    @Override
    public long put(BriveRia entity) {
        String tmpKey = entity.getSid();
        // A null sid gets property id 0, so its string slot is not written; name and remark below
        // follow the same rule.
        int key = tmpKey != null ? nameProperty : 0;
        String tmpName = entity.getName();
        int name = tmpName != null ? userProperty : 0;
        String tmpRemark = entity.getRemark();
        int remark = tmpRemark != null ? valueProperty : 0;
        // Flag 3 makes this call both the first and the completing batch, and deleted is sent as 1
        // or 0 in an int slot. An entity id of 0 makes the store assign a new id, which setId then
        // writes back.
        long id3 = collect313311(this.cursor, entity.getId(), 3, key, tmpKey, name, tmpName, remark, tmpRemark, 0, null, startProperty, entity.getCreated(), endProperty, entity.getUpdated(), targetProperty, entity.getColor(), statusProperty, entity.getStatus(), flagProperty, entity.getDeleted() ? 1 : 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(id3);
        return id3;
    }

    public static final class BriveRiaCursorFactory implements io.objectbox.internal.CursorFactory<BriveRia> {
        @Override
        public Cursor<BriveRia> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BriveRiaCursor(tx, cursor, boxStore);
        }
    }
}
