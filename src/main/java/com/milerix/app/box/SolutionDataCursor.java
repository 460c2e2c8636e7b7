/*
 * Maps SolutionData fields to ObjectBox property ids and writes each entity in one native
 * collect313311 call, then stores the returned id on the entity. A nested factory creates the
 * cursor for a transaction.
 */
package com.milerix.app.box;

import app.box.meta.SolutionInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class SolutionDataCursor extends Cursor<SolutionData> {
    /**
     * Used only by the null check in getId.
     */
    public final static SolutionInfo.IdGetter FACTORY = SolutionInfo.idGetter;

    public final static int nameProperty = SolutionInfo.sid.id;

    public final static int userProperty = SolutionInfo.note.id;

    public final static int targetProperty = SolutionInfo.description.id;

    public final static int statusProperty = SolutionInfo.puzzle.id;

    public final static int rankProperty = SolutionInfo.color.id;

    public final static int scoreProperty = SolutionInfo.sort.id;

    public final static int flagProperty = SolutionInfo.available.id;

    public final static int timeProperty = SolutionInfo.updated.id;

    public final static int dataProperty = SolutionInfo.created.id;

    public SolutionDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SolutionInfo.instance, boxStore);
    }

    @Override
    public long getId(SolutionData entity) {
        Objects.requireNonNull(FACTORY);
        return entity.getId();
    }

    @Override
    public long put(SolutionData entity) {
        String tmpKey = entity.getKey();
        // getKey fills the sid property. Null strings get property id 0, so their slots are
        // skipped.
        int key = tmpKey != null ? nameProperty : 0;
        String tmpNote = entity.getNote();
        int note = tmpNote != null ? userProperty : 0;
        String tmpDescription = entity.getDescription();
        int description = tmpDescription != null ? targetProperty : 0;
        Integer tmpColor = entity.getColor();
        // color and sort are nullable Integers. A null yields id 0 and value 0, so nothing is
        // written and nothing is unboxed. Example: if getSort() returns 4, scoreProperty is sent
        // with 4.
        int color = tmpColor != null ? rankProperty : 0;
        Integer tmpSort = entity.getSort();
        int sort = tmpSort != null ? scoreProperty : 0;
        // Flag 3 makes this the first and completing call. updated, created and puzzle use the
        // long slots, and color, sort and available use the int slots, with available sent as 1 or
        // 0.
        long id3 = collect313311(this.cursor, entity.getId(), 3, key, tmpKey, note, tmpNote, description, tmpDescription, 0, null, timeProperty, entity.getUpdated(), dataProperty, entity.getCreated(), statusProperty, entity.getPuzzle(), color, color != 0 ? tmpColor.intValue() : 0, sort, sort != 0 ? tmpSort.intValue() : 0, flagProperty, entity.getAvailable() ? 1 : 0, 0, 0.0f, 0, 0.0);
        entity.setId(id3);
        return id3;
    }

    public static final class SolutionDataCursorFactory implements io.objectbox.internal.CursorFactory<SolutionData> {
        @Override
        public Cursor<SolutionData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SolutionDataCursor(tx, cursor, boxStore);
        }
    }
}
