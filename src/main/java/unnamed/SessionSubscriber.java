package unnamed;

import com.milerix.app.box.Session;

import app.migration.SessionManager;
import app.core.client.session.remote.request.ModifySessionCompetition;

import java.util.List;
import java.util.Map;

/**
 * wrapper must be an ActivityHolder. Mode 0 sends a ModifySessionCompetition request, and mode 1
 * passes the session id to the holder's emitter.
 */
public final class SessionSubscriber<T> implements l4.d.x.e {
    public final int mode;
    public final Object wrapper;

    public SessionSubscriber(int mode, Object wrapper) {
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void a(Object obj) {
        switch (mode) {
            case 0:
                Session session = (Session) obj;
                String id = session.getId();
                List competitions = o4.i.e.A(session.getCompetitions(), l4.d.v.b.a.z(((ActivityHolder) wrapper).outer.items));
                kotlin.Pair cats = new kotlin.Pair<>(id, competitions);
                // The map has a single entry, mapping the session id to the list built from the
                // session and outer.items.
                Map map = l4.d.v.b.a.C(cats);
                l4.d.w.b subscription = new ModifySessionCompetition(map).request().Q();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subscription, "ModifySessionCompetition\u2026  ).request().subscribe()");
                l4.d.w.a disposables = SessionManager.instance.getUserDisposables();

                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(subscription, "receiver$0");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "disposables");
                // The subscription is handed to SessionManager's user disposables, not kept by
                // this object.
                disposables.b(subscription);

                break;
            case 1:
                Session session1 = (Session) obj;
                String categoryId = session1.getId();
                l4.d.l emitter = ((ActivityHolder) wrapper).emitter;
                ((l4.d.y.e.d.f.a) emitter).c(categoryId);
                break;
            default:
                throw null;
        }
    }
}
