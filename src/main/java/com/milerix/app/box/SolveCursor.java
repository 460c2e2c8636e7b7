/*
 * Maps Solve fields to ObjectBox property ids and writes each entity in four native calls, since
 * it has nine string values and no single call carries more than four. Two collect400000 calls
 * send eight strings. A collect313311 call adds solutions with three long and three int values. A
 * final collect004000 call sends three more longs with the entity id. Only that last call
 * completes the put and returns the id, which is set on the entity.
 */
package com.milerix.app.box;

import app.box.meta.SolveInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;

import java.util.List;
import java.util.Objects;

public final class SolveCursor extends Cursor<Solve> {
    /**
     * Used only by the null check in getId.
     */
    public final static SolveInfo.IdGetter FACTORY = SolveInfo.idGetter;

    public final static int nameProperty = SolveInfo.sid.id;

    public final static int userProperty = SolveInfo.sessionId.id;

    public final static int targetProperty = SolveInfo.scramble.id;

    public final static int startProperty = SolveInfo.time.id;

    public final static int endProperty = SolveInfo.created.id;

    public final static int kindProperty = SolveInfo.remark.id;

    public final static int rankProperty = SolveInfo.penalty.id;

    public final static int scoreProperty = SolveInfo.source.id;

    public final static int tagsProperty = SolveInfo.tags.id;

    public final static int timeProperty = SolveInfo.locationTag.id;

    public final static int flagProperty = SolveInfo.algorithmCaseId.id;

    public final static int stateProperty = SolveInfo.deleted.id;

    public final static int valueProperty = SolveInfo.updated.id;

    public final static int stageProperty = SolveInfo.status.id;

    public final static int idProperty = SolveInfo.isArchive.id;

    public final static int noteProperty = SolveInfo.extra.id;

    public final static int statusProperty = SolveInfo.addJournal.id;

    public final static int dataProperty = SolveInfo.solutions.id;

    /**
     * listConverter turns the tags list into a string value, and nullStringConverter is applied to
     * solutions; put calls each only for a non-null value.
     */
    public final ListConverter listConverter = new ListConverter();
    public final NullToEmptyStringConverter nullStringConverter = new NullToEmptyStringConverter();

    public SolveCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SolveInfo.instance, boxStore);
    }

    @Override
    public long getId(Solve entity) {
        Objects.requireNonNull(FACTORY);
        return entity.getId();
    }

    @Override
    public long put(Solve entity) {
        String tmpKey = entity.getKey();
        int key = tmpKey != null ? nameProperty : 0;
        String tmpSessionId = entity.getSessionId();
        int sessionId = tmpSessionId != null ? userProperty : 0;
        String tmpScramble = entity.getScramble();
        int scramble = tmpScramble != null ? targetProperty : 0;
        String tmpRemark = entity.getRemark();
        int remark = tmpRemark != null ? kindProperty : 0;
        // Values are written in batches; the final call passes the id and completes the put.
        collect400000(this.cursor, 0, 1, key, tmpKey, sessionId, tmpSessionId, scramble, tmpScramble, remark, tmpRemark);
        List<String> tmpTags = entity.getTags();
        // Null tags, locationTag, algorithmCaseId or extra get property id 0 and are skipped. tags
        // is converted only when its id is non-zero.
        int tags = tmpTags != null ? tagsProperty : 0;
        String tmpLocationTag = entity.getLocationTag();
        int locationTag = tmpLocationTag != null ? timeProperty : 0;
        String tmpAlgorithmCaseId = entity.getAlgorithmCaseId();
        int algorithmCaseId = tmpAlgorithmCaseId != null ? flagProperty : 0;
        String tmpExtra = entity.getExtra();
        int extra = tmpExtra != null ? noteProperty : 0;
        // Second batch, with flag 0 and no id, so the put stays open.
        collect400000(this.cursor, 0, 0, tags, tags != 0 ? this.listConverter.convertToDatabaseValue(tmpTags) : null, locationTag, tmpLocationTag, algorithmCaseId, tmpAlgorithmCaseId, extra, tmpExtra);
        String tmpSolutions = entity.getSolutions();
        int solutions = tmpSolutions != null ? dataProperty : 0;
        // Third batch. time, created and updatedAt() fill the long slots, and penalty, source and
        // status fill the int slots.
        collect313311(this.cursor, 0, 0, solutions, solutions != 0 ? this.nullStringConverter.convertToDatabaseValue(tmpSolutions) : null, 0, null, 0, null, 0, null, startProperty, entity.getTime(), endProperty, entity.getCreated(), valueProperty, entity.updatedAt(), rankProperty, entity.getPenalty(), scoreProperty, entity.getSource(), stageProperty, entity.getStatus(), 0, 0.0f, 0, 0.0);
        // Flag 2 and the entity id complete the put, so this call must stay last. addJournal is
        // passed as given, while deleted and isArchive are sent as 1 or 0.
        long id3 = collect004000(this.cursor, entity.getId(), 2, statusProperty, entity.getAddJournal(), stateProperty, entity.isDeleted() ? 1 : 0, idProperty, entity.isArchive() ? 1 : 0, 0, 0);
        entity.setId(id3);
        return id3;
    }

    /**
     * Creates a SolveCursor for the given transaction and native cursor handle.
     */
    public static final class SolveCursorFactory implements io.objectbox.internal.CursorFactory<Solve> {
        @Override
        public Cursor<Solve> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SolveCursor(tx, cursor, boxStore);
        }
    }
}
