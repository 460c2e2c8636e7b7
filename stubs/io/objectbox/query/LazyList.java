// Stand-in for ObjectBox's io.objectbox.query.LazyList; used on Arm, where no native library is served.
// The in-memory store has the objects at hand, so the list holds them from the start.
package io.objectbox.query;

import java.util.AbstractList;
import java.util.List;

public class LazyList<E> extends AbstractList<E> {
    private final List<E> entities;

    LazyList(List<E> entities) {
        this.entities = entities;
    }

    @Override
    public E get(int location) {
        return entities.get(location);
    }

    @Override
    public int size() {
        return entities.size();
    }

    public int getLoadedCount() {
        return entities.size();
    }

    public boolean isLoadedCompletely() {
        return true;
    }

    public void loadRemaining() {
    }
}
