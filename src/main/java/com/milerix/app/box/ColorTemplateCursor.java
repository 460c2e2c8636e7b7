/*
 * Persists ColorTemplate entities to the native object store in two collect calls. The first
 * starts the put with the four strings sid, name, templateDescription and serialization. The
 * second completes it with created, updated, puzzle, status and the deleted flag. Values are
 * tagged with property ids from ColorTemplateInfo, and the id the store returns is assigned to the
 * entity.
 */
package com.milerix.app.box;

import app.box.meta.ColorTemplateInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import store.internal.cursor.CursorCreator;

import java.util.Objects;

public final class ColorTemplateCursor extends Cursor<ColorTemplate> {

    /**
     * Only tested for null in getId.
     */
    public static final ColorTemplateInfo.ColorTemplateFactory ID_GETTER = ColorTemplateInfo.factory;
    public static final int SID = ColorTemplateInfo.sid.id;
    public static final int PUZZLE = ColorTemplateInfo.puzzle.id;
    public static final int DELETED = ColorTemplateInfo.deleted.id;
    public static final int NAME = ColorTemplateInfo.name.id;
    public static final int TEMPLATE_DESCRIPTION = ColorTemplateInfo.templateDescription.id;
    public static final int SERIALIZATION = ColorTemplateInfo.serialization.id;
    public static final int CREATED = ColorTemplateInfo.created.id;
    public static final int UPDATED = ColorTemplateInfo.updated.id;
    public static final int STATUS = ColorTemplateInfo.status.id;

    @Override
    public final long getId(ColorTemplate entity) {
        // The id returned is the entity's own, read after the null check.
        Objects.requireNonNull(ID_GETTER);
        return entity.getId();
    }

    public ColorTemplateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ColorTemplateInfo.instance, boxStore);
    }

    @Override
    public final long put(ColorTemplate entity) {
        String key = entity.getSid();
        // A null string is sent with id 0, so that property stays unset. For example,
        // templateDescription null sends (0, null) in its slot.
        int __id1 = key != null ? SID : 0;
        String name = entity.getName();
        int __id2 = name != null ? NAME : 0;
        String templateDescription = entity.getTemplateDescription();
        int __id3 = templateDescription != null ? TEMPLATE_DESCRIPTION : 0;
        String serialization = entity.getSerialization();
        int __id4 = serialization != null ? SERIALIZATION : 0;

        // Properties are handed to the native cursor in batches; only the last call completes the put.
        Cursor.collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, key, __id2, name, __id3, templateDescription, __id4, serialization);
        // No strings remain, so every string slot here is 0 with null. This call finishes the put:
        // entity id 0 gets a newly assigned id, and a nonzero id overwrites that template. deleted
        // goes in as 1 or 0.
        long __assignedId = Cursor.collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, CREATED, entity.getCreated(), UPDATED, entity.getUpdated(), PUZZLE, entity.getPuzzle(), STATUS, entity.getStatus(), DELETED, (entity.getDeleted() ? 1 : 0), 0, 0, 0, 0, 0, 0);
        // Copying the returned id onto the entity lets a second save update this template instead
        // of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class CursorFactory implements CursorCreator<ColorTemplate> {
        @Override
        public Cursor<ColorTemplate> create(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ColorTemplateCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
