package com.milerix.app.box;

/**
 * The cursor factory type the entity infos declare: ObjectBox's own, under the name they import.
 */
public interface CursorFactory<T> extends io.objectbox.internal.CursorFactory<T> {
}
