/*
 * Writes Scramble entities through the native cursor in one collect313311 call that sends three
 * strings and the type as a long, then stores the returned id on the entity. A nested factory
 * creates the cursor for a transaction.
 */
package com.milerix.app.box;

import app.box.meta.ScrambleInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;

import java.util.Objects;

public final class ScrambleCursor extends Cursor<Scramble> {
    public final static ScrambleInfo.ScrambleFactory FACTORY = ScrambleInfo.factory;
    public final static int nameProperty = ScrambleInfo.scramble.id;
    public final static int valueProperty = ScrambleInfo.type.id;
    public final static int noteProperty = ScrambleInfo.eigenvalues.id;
    public final static int typeProperty = ScrambleInfo.remark.id;
    /**
     * put uses this only for the eigenvalues string, and only when that string is non-null.
     */
    public final NullToEmptyStringConverter nullStringConverter = new NullToEmptyStringConverter();

    public ScrambleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ScrambleInfo.instance, boxStore);
    }

    @Override
    public long getId(Scramble entity) {
        Objects.requireNonNull(FACTORY);
        return entity.getId();
    }

    @Override
    public long put(Scramble entity) {
        String tmpScramble = entity.getScramble();
        // A null scramble, eigenvalues or remark gets property id 0, so that string slot is not
        // written.
        int scramble = tmpScramble != null ? nameProperty : 0;
        String tmpEigenvalues = entity.getEigenvalues();
        int eigenvalues = tmpEigenvalues != null ? noteProperty : 0;
        String tmpRemark = entity.getRemark();
        int remark = tmpRemark != null ? typeProperty : 0;
        // eigenvalues fills the second string slot after passing through nullStringConverter, and
        // remark fills the third. Flag 3 makes this call both first and completing.
        long id3 = collect313311(this.cursor, entity.getId(), 3, scramble, tmpScramble, eigenvalues, eigenvalues != 0 ? this.nullStringConverter.convertToDatabaseValue(tmpEigenvalues) : null, remark, tmpRemark, 0, null, valueProperty, entity.getType(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(id3);
        return id3;
    }

    public static final class Factory implements CursorFactory<Scramble> {
        @Override
        public Cursor<Scramble> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ScrambleCursor(tx, cursor, boxStore);
        }
    }
}
