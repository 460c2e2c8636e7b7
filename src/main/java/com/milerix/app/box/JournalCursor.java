/*
 * Writes Journal entities through the native cursor by sending their time and date as long values
 * in one collect004000 call, then stores the returned id on the entity.
 */
package com.milerix.app.box;

import app.box.meta.JournalInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class JournalCursor extends Cursor<Journal> {
    public final static JournalInfo.JournalFactory FACTORY = JournalInfo.factory;
    /**
     * textProperty carries the date property's id, and idProperty carries the time property's id.
     */
    public final static int textProperty = JournalInfo.date.id;
    public final static int idProperty = JournalInfo.time.id;

    public JournalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JournalInfo.instance, boxStore);
    }

    @Override
    public long getId(Journal entity) {
        Objects.requireNonNull(FACTORY);
        return entity.getId();
    }

    @Override
    public long put(Journal entity) {
        // Flag 3 makes this the first and completing call; the two unused long slots pass id 0.
        long idT = collect004000(this.cursor, entity.getId(), 3, idProperty, entity.getTime(), textProperty, entity.getDate(), 0, 0, 0, 0);
        entity.setId(idT);
        return idT;
    }

    public static final class Factory implements CursorFactory<Journal> {
        @Override
        public Cursor<Journal> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JournalCursor(tx, cursor, boxStore);
        }
    }
}
