// Stand-in for Cloud Firestore's Query (firebase-firestore, not served here): filters, order,
// cursors and limits over one collection of the in-memory FirestoreServer; get() answers from the
// store and addSnapshotListener() is told of every change to the result.
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private static final class Filter {
        final List<String> field;
        final String op;
        final Object value;

        Filter(String field, String op, Object value) {
            this.field = Arrays.asList(field.split("\\."));
            this.op = op;
            this.value = FirestoreServer.normalize(value);
        }
    }

    private static final class Order {
        final List<String> field;
        final boolean descending;

        Order(String field, Direction direction) {
            this.field = Arrays.asList(field.split("\\."));
            this.descending = direction == Direction.DESCENDING;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    private final boolean limitToLast;
    private final Object[] startValues;
    private final boolean startInclusive;
    private final Object[] endValues;
    private final boolean endInclusive;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.<Filter>emptyList(), Collections.<Order>emptyList(), -1, false,
                null, false, null, false);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders,
                  long limit, boolean limitToLast, Object[] startValues, boolean startInclusive,
                  Object[] endValues, boolean endInclusive) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.limitToLast = limitToLast;
        this.startValues = startValues;
        this.startInclusive = startInclusive;
        this.endValues = endValues;
        this.endInclusive = endInclusive;
    }

    private Query with(Filter filter) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(filter);
        return new Query(firestore, collectionPath, f, orders, limit, limitToLast, startValues, startInclusive, endValues, endInclusive);
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public Query whereEqualTo(String field, Object value) {
        return with(new Filter(field, "==", value));
    }

    public Query whereNotEqualTo(String field, Object value) {
        return with(new Filter(field, "!=", value));
    }

    /**
     * Cloud Firestore throws for a null range bound, but this stub keeps it, and sameKind then
     * makes the filter match no document.
     */
    public Query whereLessThan(String field, Object value) {
        return with(new Filter(field, "<", value));
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return with(new Filter(field, "<=", value));
    }

    public Query whereGreaterThan(String field, Object value) {
        return with(new Filter(field, ">", value));
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return with(new Filter(field, ">=", value));
    }

    public Query whereArrayContains(String field, Object value) {
        return with(new Filter(field, "array-contains", value));
    }

    public Query whereArrayContainsAny(String field, List<?> values) {
        return with(new Filter(field, "array-contains-any", values));
    }

    /**
     * Cloud Firestore rejects an empty list for in, not-in and array-contains-any, but this stub
     * takes it, and an empty in list matches no document.
     */
    public Query whereIn(String field, List<?> values) {
        return with(new Filter(field, "in", values));
    }

    public Query whereNotIn(String field, List<?> values) {
        return with(new Filter(field, "not-in", values));
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /**
     * Cloud Firestore throws if orderBy() follows a startAt, startAfter, endAt or endBefore
     * cursor, but this stub adds the order anyway.
     */
    public Query orderBy(String field, Direction direction) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, o, limit, limitToLast, startValues, startInclusive, endValues, endInclusive);
    }

    /**
     * Cloud Firestore rejects a limit that is not positive, but this stub keeps any value, and
     * window() treats a negative one as no limit.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orders, limit, false, startValues, startInclusive, endValues, endInclusive);
    }

    public Query limitToLast(long limit) {
        return new Query(firestore, collectionPath, filters, orders, limit, true, startValues, startInclusive, endValues, endInclusive);
    }

    public Query startAt(DocumentSnapshot snapshot) {
        return start(cursorOf(snapshot), true);
    }

    /**
     * Cloud Firestore throws when there are more cursor values than orderBy fields, but this stub
     * accepts them and compares an extra value with the document id.
     */
    public Query startAt(Object... values) {
        return start(values, true);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return start(cursorOf(snapshot), false);
    }

    public Query startAfter(Object... values) {
        return start(values, false);
    }

    public Query endAt(DocumentSnapshot snapshot) {
        return end(cursorOf(snapshot), true);
    }

    public Query endAt(Object... values) {
        return end(values, true);
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        return end(cursorOf(snapshot), false);
    }

    public Query endBefore(Object... values) {
        return end(values, false);
    }

    private Query start(Object[] values, boolean inclusive) {
        return new Query(firestore, collectionPath, filters, orders, limit, limitToLast, normalizeAll(values), inclusive, endValues, endInclusive);
    }

    private Query end(Object[] values, boolean inclusive) {
        return new Query(firestore, collectionPath, filters, orders, limit, limitToLast, startValues, startInclusive, normalizeAll(values), inclusive);
    }

    private static Object[] normalizeAll(Object[] values) {
        Object[] out = new Object[values.length];
        for (int i = 0; i < values.length; i++) out[i] = values[i] instanceof CursorPath ? values[i] : FirestoreServer.normalize(values[i]);
        return out;
    }

    /** A snapshot as a cursor: its values of the ordered fields, then its path. */
    private Object[] cursorOf(DocumentSnapshot snapshot) {
        if (snapshot == null || !snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot that doesn't exist for a cursor");
        }
        Object[] out = new Object[orders.size() + 1];
        for (int i = 0; i < orders.size(); i++) {
            out[i] = FirestoreServer.getPath(snapshot.rawData(), orders.get(i).field);
        }
        out[orders.size()] = new CursorPath(snapshot.getReference().getPath());
        return out;
    }

    private static final class CursorPath {
        final String path;

        CursorPath(String path) {
            this.path = path;
        }
    }

    // ---- evaluation (called by FirestoreServer under its lock) ----

    boolean matches(String path, Map<String, Object> doc) {
        for (Order o : orders) {
            if (!FirestoreServer.hasPath(doc, o.field)) return false;
        }
        for (Filter f : filters) {
            if (!FirestoreServer.hasPath(doc, f.field)) return false;
            Object v = FirestoreServer.getPath(doc, f.field);
            if (!test(f, v)) return false;
        }
        if (startValues != null) {
            int c = compareToCursor(path, doc, startValues);
            if (c < 0 || (c == 0 && !startInclusive)) return false;
        }
        if (endValues != null) {
            int c = compareToCursor(path, doc, endValues);
            if (c > 0 || (c == 0 && !endInclusive)) return false;
        }
        return true;
    }

    private static boolean test(Filter f, Object v) {
        switch (f.op) {
            case "==":
                return FirestoreServer.valuesEqual(v, f.value);
            case "!=":
                return v != null && !FirestoreServer.valuesEqual(v, f.value);
            case "<":
                return sameKind(v, f.value) && FirestoreServer.compareValues(v, f.value) < 0;
            case "<=":
                return sameKind(v, f.value) && FirestoreServer.compareValues(v, f.value) <= 0;
            case ">":
                return sameKind(v, f.value) && FirestoreServer.compareValues(v, f.value) > 0;
            case ">=":
                return sameKind(v, f.value) && FirestoreServer.compareValues(v, f.value) >= 0;
            case "array-contains":
                return v instanceof List && containsValue((List<?>) v, f.value);
            case "array-contains-any":
                if (!(v instanceof List)) return false;
                for (Object o : (List<?>) f.value) if (containsValue((List<?>) v, o)) return true;
                return false;
            case "in":
                return containsValue((List<?>) f.value, v);
            case "not-in":
                return v != null && !containsValue((List<?>) f.value, v);
            default:
                return false;
        }
    }

    /** Range filters only match values of the same type as the bound. */
    private static boolean sameKind(Object a, Object b) {
        return a != null && b != null && FirestoreServer.typeOrder(a) == FirestoreServer.typeOrder(b);
    }

    private static boolean containsValue(List<?> list, Object value) {
        for (Object o : list) if (FirestoreServer.valuesEqual(o, value)) return true;
        return false;
    }

    private int compareToCursor(String path, Map<String, Object> doc, Object[] cursor) {
        for (int i = 0; i < cursor.length; i++) {
            int c;
            if (cursor[i] instanceof CursorPath) {
                c = path.compareTo(((CursorPath) cursor[i]).path);
                if (lastDescending()) c = -c;
            } else if (i < orders.size()) {
                c = FirestoreServer.compareValues(FirestoreServer.getPath(doc, orders.get(i).field), cursor[i]);
                if (orders.get(i).descending) c = -c;
            } else {
                // a value past the ordered fields is compared with the document id
                c = path.substring(path.lastIndexOf('/') + 1).compareTo(String.valueOf(cursor[i]));
                if (lastDescending()) c = -c;
            }
            if (c != 0) return c;
        }
        return 0;
    }

    private boolean lastDescending() {
        return !orders.isEmpty() && orders.get(orders.size() - 1).descending;
    }

    /**
     * When no orderBy names the field of a range or != filter, Cloud Firestore orders by that
     * field first. This stub sorts by the explicit orders and then by the path.
     */
    int compare(Map.Entry<String, Map<String, Object>> a, Map.Entry<String, Map<String, Object>> b) {
        for (Order o : orders) {
            int c = FirestoreServer.compareValues(FirestoreServer.getPath(a.getValue(), o.field),
                    FirestoreServer.getPath(b.getValue(), o.field));
            if (c != 0) return o.descending ? -c : c;
        }
        int c = a.getKey().compareTo(b.getKey());
        return lastDescending() ? -c : c;
    }

    List<Map.Entry<String, Map<String, Object>>> window(List<Map.Entry<String, Map<String, Object>>> sorted) {
        if (limit < 0 || sorted.size() <= limit) return sorted;
        if (limitToLast) return new ArrayList<>(sorted.subList(sorted.size() - (int) limit, sorted.size()));
        return new ArrayList<>(sorted.subList(0, (int) limit));
    }

    // ---- reading ----

    QuerySnapshot snapshot(List<DocumentSnapshot> before) {
        List<Map.Entry<String, Map<String, Object>>> rows = FirestoreServer.get().run(this);
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> row : rows) {
            docs.add(new QueryDocumentSnapshot(firestore, row.getKey(), row.getValue()));
        }
        return new QuerySnapshot(this, docs, before);
    }

    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        // The task is already complete when get() returns, whereas Cloud Firestore completes it
        // asynchronously.
        source.setResult(snapshot(null));
        return source.getTask();
    }

    /**
     * The source is ignored. Cloud Firestore reads only its cache for CACHE and only the server
     * for SERVER.
     */
    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    /**
     * The activity is ignored, so the listener outlives it, whereas Cloud Firestore removes it
     * when the activity stops.
     */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    /**
     * The executor is ignored, and events go through FirestoreServer.post rather than the given
     * executor.
     */
    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges changes, final EventListener<QuerySnapshot> listener) {
        final Query query = this;
        return FirestoreServer.get().watch(new FirestoreServer.Watch() {
            private List<DocumentSnapshot> last;

            @Override
            void refresh(boolean first) {
                final QuerySnapshot snapshot;
                synchronized (this) {
                    snapshot = query.snapshot(last);
                    if (!first && snapshot.getDocumentChanges().isEmpty()) return;
                    last = new ArrayList<DocumentSnapshot>(snapshot.getDocuments());
                }
                FirestoreServer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!removed) listener.onEvent(snapshot, null);
                    }
                });
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
