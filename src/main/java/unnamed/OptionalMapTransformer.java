/*
 * An ObservableTransformer that lets an optional function on the holder rewrite a stream. At apply
 * time it reads the holder's field a. If that field is non-null and returns a non-null Observable,
 * the result replaces the upstream. Otherwise the upstream passes through unchanged. Both kinds do
 * the same.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.functions.Function1;

public final class OptionalMapTransformer<Upstream, Downstream> implements ObservableTransformer {
    public final int kind;
    public final Object holder;

    public OptionalMapTransformer(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        switch (this.kind) {
            case 0: {
                Function1 mapper = ((d.c.q) this.holder).a;
                if (mapper != null) {
                    // The function's result must be an Observable or this cast throws. A null
                    // result keeps the original upstream.
                    Observable observable = (Observable) mapper.invoke(upstream);
                    if (observable != null) {
                        upstream = observable;
                    }
                }
                return upstream;
            }
            case 1: {
                Function1 mapper = ((d.c.q) this.holder).a;
                if (mapper != null) {
                    Observable observable = (Observable) mapper.invoke(upstream);
                    if (observable != null) {
                        upstream = observable;
                    }
                }
                return upstream;
            }
            default:
                throw null;
        }
    }
}
