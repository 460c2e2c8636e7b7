/*
 * Maps Session fields to ObjectBox property ids and writes each entity in three native calls. The
 * first sends four strings. The second sends two more strings, one of them the converted
 * competitions list, along with three long and three int values. The last sends status, playground
 * and deleted as longs together with the entity id. Only that last call completes the put and
 * returns the id, which is set back on the entity.
 */
package com.milerix.app.box;

import app.box.meta.SessionInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;
import java.util.Objects;

public final class SessionCursor extends Cursor<Session> {
    /**
     * Used only by the null check in getId.
     */
    public final static SessionInfo.SessionFactory FACTORY = SessionInfo.factory;

    public final static int nameProperty = SessionInfo.sid.id;

    public final static int userProperty = SessionInfo.title.id;

    public final static int targetProperty = SessionInfo.remark.id;

    public final static int startProperty = SessionInfo.puzzle.id;

    public final static int endProperty = SessionInfo.trainingType.id;

    public final static int kindProperty = SessionInfo.algorithmSessionId.id;

    public final static int idProperty = SessionInfo.created.id;

    public final static int timeProperty = SessionInfo.sort.id;

    public final static int statusProperty = SessionInfo.playground.id;

    public final static int flagProperty = SessionInfo.platform.id;

    public final static int stateProperty = SessionInfo.deleted.id;

    public final static int valueProperty = SessionInfo.updated.id;

    public final static int stageProperty = SessionInfo.status.id;

    public final static int tagsProperty = SessionInfo.extra.id;

    public final static int countProperty = SessionInfo.competitions.id;

    /**
     * Turns the competitions list into the value written in the second string slot; put calls it
     * only when the list is non-null.
     */
    public final ListConverter listConverter = new ListConverter();

    public SessionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SessionInfo.instance, boxStore);
    }

    @Override
    public long getId(Session entity) {
        Objects.requireNonNull(FACTORY);
        return entity.getId();
    }

    @Override
    public long put(Session entity) {
        String tmpKey = entity.getKey();
        int key = tmpKey != null ? nameProperty : 0;
        String tmpTitle = entity.getTitle();
        int title = tmpTitle != null ? userProperty : 0;
        String tmpRemark = entity.getRemark();
        int remark = tmpRemark != null ? targetProperty : 0;
        String tmpAlgorithmSessionId = entity.getAlgorithmSessionId();
        int algorithmSessionId = tmpAlgorithmSessionId != null ? kindProperty : 0;
        // Values are written in batches; the final call passes the id and completes the put.
        collect400000(this.cursor, 0, 1, key, tmpKey, title, tmpTitle, remark, tmpRemark, algorithmSessionId, tmpAlgorithmSessionId);
        String tmpExtra = entity.getExtra();
        // A null extra or competitions list gets property id 0, which leaves its slot unwritten
        // and skips the converter for a null list.
        int extra = tmpExtra != null ? tagsProperty : 0;
        List<String> tmpCompetitions = entity.getCompetitions();
        int competitions = tmpCompetitions != null ? countProperty : 0;
        // Middle batch with flag 0. created, updatedAt() and puzzle go to the long slots, and
        // trainingType, sort and platform go to the int slots.
        collect313311(this.cursor, 0, 0, extra, tmpExtra, competitions, competitions != 0 ? this.listConverter.convertToDatabaseValue(tmpCompetitions) : null, 0, null, 0, null, idProperty, entity.getCreated(), valueProperty, entity.updatedAt(), startProperty, entity.getPuzzle(), endProperty, entity.getTrainingType(), timeProperty, entity.getSort(), flagProperty, entity.getPlatform(), 0, 0.0f, 0, 0.0);
        // Flag 2 ends the put and passes the id; playground and deleted are sent as 1 or 0.
        long id3 = collect004000(this.cursor, entity.getId(), 2, stageProperty, entity.getStatus(), statusProperty, entity.getPlayground() ? 1 : 0, stateProperty, entity.isDeleted() ? 1 : 0, 0, 0);
        entity.setId(id3);
        return id3;
    }

    public static final class Factory implements CursorFactory<Session> {
        @Override
        public Cursor<Session> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SessionCursor(tx, cursor, boxStore);
        }
    }
}
