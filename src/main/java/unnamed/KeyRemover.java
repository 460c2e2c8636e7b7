/*
 * Error consumer for an RxJava chain. Whatever Throwable arrives, it removes its stored key from
 * the shared SyncConstants.uniqueStrings collection and never inspects the error itself. Both
 * indexes do the same removal, and the key must be a String or the cast throws.
 */
package unnamed;

import app.sync.SyncConstants;

import io.reactivex.functions.Consumer;

public final class KeyRemover<T> implements Consumer<Throwable> {
    public final int index;
    public final Object key;

    public KeyRemover(int index, Object key) {
        this.index = index;
        this.key = key;
    }

    @Override
    public final void accept(Throwable error) {
        switch (this.index) {
            case 0: {
                SyncConstants instance = SyncConstants.INSTANCE;
                SyncConstants.uniqueStrings
                        .remove((String) this.key);
                return;
            }
            case 1: {
                SyncConstants instance = SyncConstants.INSTANCE;
                SyncConstants.uniqueStrings
                        .remove((String) this.key);
                return;
            }
            default:
                throw null;
        }
    }
}
