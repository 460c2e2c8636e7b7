/*
 * Maps Following fields to ObjectBox property ids and writes each entity in a single native
 * collect call, then copies the returned id back onto the entity; a nested factory creates the
 * cursor for a transaction.
 */
package com.milerix.app.box;

import app.box.meta.FollowingInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class FollowingCursor extends Cursor<Following> {
    public final static FollowingInfo.FollowingFactory FACTORY = FollowingInfo.factory;

    public final static int nameProperty = FollowingInfo.sid.id;

    public final static int userProperty = FollowingInfo.from.id;

    public final static int targetProperty = FollowingInfo.to.id;

    public final static int statusProperty = FollowingInfo.value.id;

    public final static int timeProperty = FollowingInfo.type.id;

    public final static int idProperty = FollowingInfo.updated.id;

    public final static int stateProperty = FollowingInfo.status.id;

    public final static int flagProperty = FollowingInfo.deleted.id;

    public FollowingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FollowingInfo.instance, boxStore);
    }

    @Override
    public long getId(Following entity) {
        Objects.requireNonNull(FACTORY);
        return entity.getId();
    }

    @Override
    public long put(Following entity) {
        String tmpKey = entity.getKey();
        // getKey fills the sid property. A null key, from or to gets property id 0, so that string
        // slot is not written.
        int key = tmpKey != null ? nameProperty : 0;
        String tmpFrom = entity.getFrom();
        int from = tmpFrom != null ? userProperty : 0;
        String tmpTo = entity.getTo();
        int to = tmpTo != null ? targetProperty : 0;
        // Flag 3 makes this one call both first and final. updated, type and status go to the long
        // slots, while the value and deleted booleans become 1 or 0 in int slots. statusProperty
        // is paired with getValue and stateProperty with getStatus.
        long id3 = collect313311(this.cursor, entity.getId(), 3, key, tmpKey, from, tmpFrom, to, tmpTo, 0, null, idProperty, entity.getUpdated(), timeProperty, entity.getType(), stateProperty, entity.getStatus(), statusProperty, entity.getValue() ? 1 : 0, flagProperty, entity.isDeleted() ? 1 : 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(id3);
        return id3;
    }

    public static final class Factory implements CursorFactory<Following> {
        @Override
        public Cursor<Following> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FollowingCursor(tx, cursor, boxStore);
        }
    }
}
