/*
 * An RxJava mapping function that turns a Session into its key by calling getKey. Both instances
 * do the same, and a null session throws before any key is read.
 */
package unnamed;

import com.milerix.app.box.Session;

import io.reactivex.functions.Function;

public final class SessionMapper<T, R> implements Function<Session, Object> {
    public final int kind;

    public static final SessionMapper SESSION_KEY = new SessionMapper(0);
    public static final SessionMapper SESSION_KEY_ALT = new SessionMapper(1);

    public SessionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Session it) {
        switch (this.kind) {
            case 0:
                return it.getKey();
            case 1:
                return it.getKey();
            default:
                throw null;
        }
    }
}
