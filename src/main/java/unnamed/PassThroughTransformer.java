/*
 * An ObservableTransformer that returns its upstream unchanged after checking its source. On
 * apply, both kinds throw a NullPointerException if source is null and a ClassCastException if it
 * has another type. Otherwise no operator is added to the stream.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.Objects;

public final class PassThroughTransformer<Upstream, Downstream> implements ObservableTransformer {
    public final int kind;
    public final Object source;
    public final Object extra;

    public PassThroughTransformer(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final ObservableSource apply(final Observable upstream) {
        switch (this.kind) {
            case 0:
                Objects.requireNonNull((d.c.o) this.source);
                return upstream;
            case 1:
                Objects.requireNonNull((d.c.o) this.source);
                return upstream;
            default:
                throw null;
        }
    }
}
