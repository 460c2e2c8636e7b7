/*
 * Consumes Session items in an RxJava chain. Mode 0 adds the holder's items to the session's
 * competitions and sends the change to the server. Mode 1 forwards the session id to the holder's
 * emitter. The wrapper is cast to ActivityHolder in both modes.
 */
package unnamed;

import com.milerix.app.box.Session;

import app.migration.SessionManager;
import app.core.client.session.remote.request.ModifySessionCompetition;

import java.util.List;
import java.util.Map;

public final class SessionSubscriber<T> implements io.reactivex.functions.Consumer {
    public final int mode;
    /**
     * An ActivityHolder; mode 0 reads outer.items from it, and mode 1 reads emitter.
     */
    public final Object wrapper;

    public SessionSubscriber(int mode, Object wrapper) {
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                Session session = (Session) obj;
                String id = session.getId();
                // listOf wraps outer.items as a single element, so competitions [a, b] become [a,
                // b, items].
                List competitions = kotlin.collections.CollectionsKt.plus(session.getCompetitions(), kotlin.collections.CollectionsKt.listOf(((ActivityHolder) wrapper).outer.items));
                kotlin.Pair cats = new kotlin.Pair<>(id, competitions);
                // The request body maps exactly one entry: the session id to its extended
                // competition list.
                Map map = kotlin.collections.MapsKt.mapOf(cats);
                // subscribe starts the request at once, and the disposable it returns is kept
                // below.
                io.reactivex.disposables.Disposable subscription = new ModifySessionCompetition(map).request().subscribe();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subscription, "ModifySessionCompetition\u2026  ).request().subscribe()");
                io.reactivex.disposables.CompositeDisposable disposables = SessionManager.instance.getUserDisposables();

                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(subscription, "receiver$0");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "disposables");
                // Adding the subscription to the user disposables lets it be disposed of together
                // with the user's other subscriptions.
                disposables.add(subscription);

                break;
            case 1:
                Session session1 = (Session) obj;
                String categoryId = session1.getId();
                // Mode 1 does no network work; it emits the session id once on this emitter for
                // each Session received.
                io.reactivex.ObservableEmitter emitter = ((ActivityHolder) wrapper).emitter;
                ((io.reactivex.ObservableEmitter) emitter).onNext(categoryId);
                break;
            default:
                throw null;
        }
    }
}
