/*
 * Maps LikeAction fields to ObjectBox property ids and writes each entity in two native calls. The
 * four strings need their own collect400000 call, since collect313311 takes at most three. The
 * second call sends the numeric values, passes the entity id and returns the stored id, which put
 * sets on the entity.
 */
package com.milerix.app.box;

import app.box.meta.LikeActionInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class LikeActionCursor extends Cursor<LikeAction> {
    /**
     * Used only by the null check in getId.
     */
    public final static LikeActionInfo.LikeActionFactory FACTORY = LikeActionInfo.factory;

    public final static int nameProperty = LikeActionInfo.sid.id;

    public final static int userProperty = LikeActionInfo.from.id;

    public final static int targetProperty = LikeActionInfo.to.id;

    public final static int kindProperty = LikeActionInfo.content.id;

    public final static int timeProperty = LikeActionInfo.type.id;

    public final static int flagProperty = LikeActionInfo.deleted.id;

    public final static int idProperty = LikeActionInfo.updated.id;

    public final static int statusProperty = LikeActionInfo.status.id;

    public final static int valueProperty = LikeActionInfo.likeStatus.id;

    public LikeActionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LikeActionInfo.instance, boxStore);
    }

    @Override
    public long getId(LikeAction entity) {
        Objects.requireNonNull(FACTORY);
        return entity.getId();
    }

    @Override
    public long put(LikeAction entity) {
        String tmpKey = entity.getKey();
        // A null key, from, to or content maps to property id 0, so that string is skipped. getKey
        // fills sid, and getContent fills the kindProperty slot.
        int key = tmpKey != null ? nameProperty : 0;
        String tmpFrom = entity.getFrom();
        int from = tmpFrom != null ? userProperty : 0;
        String tmpTo = entity.getTo();
        int to = tmpTo != null ? targetProperty : 0;
        String tmpExtra = entity.getContent();
        int extra = tmpExtra != null ? kindProperty : 0;
        // Values are written in batches; the final call passes the id and completes the put.
        collect400000(this.cursor, 0, 1, key, tmpKey, from, tmpFrom, to, tmpTo, extra, tmpExtra);
        // Flag 2 completes the put begun by the call above, so the two calls must stay in this
        // order. The deleted boolean is written as 1 or 0.
        long id3 = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, idProperty, entity.getUpdated(), timeProperty, entity.getType(), statusProperty, entity.getStatus(), valueProperty, entity.getLikeStatus(), flagProperty, entity.isDeleted() ? 1 : 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(id3);
        return id3;
    }

    public static final class Factory implements CursorFactory<LikeAction> {
        @Override
        public Cursor<LikeAction> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LikeActionCursor(tx, cursor, boxStore);
        }
    }
}
