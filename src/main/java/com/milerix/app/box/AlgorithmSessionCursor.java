/*
 * Writes AlgorithmSession entities to the native object store over four collect calls: a start
 * batch of four strings, a batch with remark, the converted keys list and version strings, a batch
 * with the converted tags and notes lists and the numeric fields, and a completing batch with
 * debugVersion, status and the two visibility flags. Property ids come from AlgorithmSessionInfo,
 * and absent values are sent with id 0. The id returned by the last call is written back to the
 * entity. Three ListConverter instances on the cursor convert keys, tags and notes.
 */
package com.milerix.app.box;

import app.box.meta.AlgorithmSessionInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import store.internal.cursor.CursorCreator;

import java.util.List;
import java.util.Objects;

public final class AlgorithmSessionCursor extends Cursor<AlgorithmSession> {
    /**
     * Each converter handles a single list property and is called only when that list is non-null.
     */
    public final ListConverter keysConverter =
            new ListConverter();
    public final ListConverter tagsConverter =
            new ListConverter();
    public final ListConverter notesConverter =
            new ListConverter();

    /**
     * This value is only checked for null in getId.
     */
    public static final AlgorithmSessionInfo.AlgorithmSessionFactory ID_GETTER = AlgorithmSessionInfo.factory;
    public static final int SID = AlgorithmSessionInfo.sid.id;
    public static final int USER_ID = AlgorithmSessionInfo.userId.id;
    public static final int PUZZLE = AlgorithmSessionInfo.puzzle.id;
    public static final int NAME = AlgorithmSessionInfo.name.id;
    public static final int IS_SHOW = AlgorithmSessionInfo.isShow.id;
    public static final int COUNT = AlgorithmSessionInfo.count.id;
    public static final int IS_PUBLIC = AlgorithmSessionInfo.isPublic.id;
    public static final int CONTENT_ID = AlgorithmSessionInfo.contentId.id;
    public static final int REMARK = AlgorithmSessionInfo.remark.id;
    public static final int KEYS = AlgorithmSessionInfo.keys.id;
    public static final int UPDATED = AlgorithmSessionInfo.updated.id;
    public static final int CREATED = AlgorithmSessionInfo.created.id;
    public static final int VERSION = AlgorithmSessionInfo.version.id;
    public static final int VERSION_CODE = AlgorithmSessionInfo.versionCode.id;
    public static final int VERSION_LOG = AlgorithmSessionInfo.versionLog.id;
    public static final int DEBUG_VERSION = AlgorithmSessionInfo.debugVersion.id;
    public static final int DOWNLOAD_TIME = AlgorithmSessionInfo.downloadTime.id;
    public static final int STATUS = AlgorithmSessionInfo.status.id;
    public static final int TAGS = AlgorithmSessionInfo.tags.id;
    public static final int NOTES = AlgorithmSessionInfo.notes.id;

    @Override
    public final long getId(AlgorithmSession entity) {
        // Returns the entity's own id once the static reference is confirmed non-null.
        Objects.requireNonNull(ID_GETTER);
        return entity.getId();
    }

    public AlgorithmSessionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlgorithmSessionInfo.instance, boxStore);
    }

    @Override
    public final long put(AlgorithmSession entity) {
        String key = entity.getSid();
        // The sid value is held in a local named key. A null sid sends id 0, so the stored session
        // has no sid.
        int __id1 = key != null ? SID : 0;
        String userId = entity.getUserId();
        int __id2 = userId != null ? USER_ID : 0;
        String name = entity.getName();
        int __id3 = name != null ? NAME : 0;
        String contentId = entity.getContentId();
        int __id4 = contentId != null ? CONTENT_ID : 0;

        // Properties are handed to the native cursor in batches; only the last call completes the put.
        Cursor.collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, key, __id2, userId, __id3, name, __id4, contentId);
        String remark = entity.getRemark();
        int __id5 = remark != null ? REMARK : 0;
        List<String> keys = entity.getKeys();
        // A null keys list gives id 0 and skips the conversion. A non-null list, even an empty
        // one, is converted before it is sent.
        int __id6 = keys != null ? KEYS : 0;
        String version = entity.getVersion();
        int __id7 = version != null ? VERSION : 0;
        String versionLog = entity.getVersionLog();
        int __id8 = versionLog != null ? VERSION_LOG : 0;
        // This intermediate batch passes 0 as the entity id and no flags, so it only adds values
        // to the pending put.
        Cursor.collect400000(this.cursor, 0, 0, __id5, remark, __id6, __id6 != 0 ? keysConverter.convertToDatabaseValue(keys) : null, __id7, version, __id8, versionLog);
        List<String> tags = entity.getTags();
        int __id9 = tags != null ? TAGS : 0;
        List<String> notes = entity.getNotes();
        int __id10 = notes != null ? NOTES : 0;
        // This batch is also intermediate. tags and notes are converted only when non-null. The
        // numeric slots carry updated, created, downloadTime, puzzle, count and versionCode.
        Cursor.collect313311(this.cursor, 0, 0, __id9, __id9 != 0 ? tagsConverter.convertToDatabaseValue(tags) : null, __id10, __id10 != 0 ? notesConverter.convertToDatabaseValue(notes) : null, 0, null, 0, null, UPDATED, entity.getUpdated(), CREATED, entity.getCreated(), DOWNLOAD_TIME, entity.getDownloadTime(), PUZZLE, entity.getPuzzle(), COUNT, entity.getCount(), VERSION_CODE, entity.getVersionCode(), 0, 0, 0, 0);
        // This call completes the put with the entity's id: 0 yields a newly assigned id, and a
        // nonzero id overwrites that session. isShow and isPublic are sent as 1 or 0.
        long __assignedId = Cursor.collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, DEBUG_VERSION, entity.getDebugVersion(), STATUS, entity.getStatus(), IS_SHOW, (entity.isShow() ? 1 : 0), IS_PUBLIC, (entity.isPublic() ? 1 : 0));
        // Without this write-back, saving the same instance again would insert another session
        // instead of updating it.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class CursorFactory implements CursorCreator<AlgorithmSession> {
        @Override
        public Cursor<AlgorithmSession> create(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AlgorithmSessionCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
