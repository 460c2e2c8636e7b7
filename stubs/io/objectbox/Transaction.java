// Stand-in for ObjectBox's io.objectbox.Transaction; used on Arm, where no native library is served.
// Writes go straight to the in-memory store, so commit and abort only close the transaction.
package io.objectbox;

import java.io.Closeable;

public class Transaction implements Closeable {
    private final BoxStore store;
    private final boolean readOnly;
    private boolean closed;

    Transaction(BoxStore store, boolean readOnly) {
        this.store = store;
        this.readOnly = readOnly;
    }

    public void commit() {
        closed = true;
    }

    public void abort() {
        closed = true;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isClosed() {
        return closed;
    }

    public BoxStore getStore() {
        return store;
    }

    @Override
    public void close() {
        closed = true;
    }
}
