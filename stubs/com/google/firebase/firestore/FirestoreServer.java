// Part of the stand-in for Cloud Firestore (firebase-firestore, not served here). Not a Firestore
// class: the one process-wide, in-memory document store that stands in for the server. It keeps
// every document by its path, applies writes whole (with field transforms), answers queries by
// field values and tells the snapshot listeners what changed. The callable-function stand-ins
// read and write it through the synchronous methods below.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirestoreServer {
    private static final FirestoreServer INSTANCE = new FirestoreServer();

    /** Documents by path ("collection/id/sub/id"), in path order. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    private FirestoreServer() {
    }

    public static FirestoreServer get() {
        return INSTANCE;
    }

    // ---- one write: set / update / delete of one document ----

    static final class Write {
        final String path;
        final int kind; // 0 set, 1 update, 2 delete
        final Map<String, Object> data;
        final List<String> mergeFields; // null: replace; empty: merge all given fields

        Write(String path, int kind, Map<String, Object> data, List<String> mergeFields) {
            this.path = path;
            this.kind = kind;
            this.data = data;
            this.mergeFields = mergeFields;
        }
    }

    static Write setWrite(String path, Object data, SetOptions options) {
        Map<String, Object> map = toMap(data);
        return new Write(path, 0, map, options == null ? null : options.fieldsOrAll(map));
    }

    static Write updateWrite(String path, Map<String, Object> fields) {
        return new Write(path, 1, fields, null);
    }

    static Write deleteWrite(String path) {
        return new Write(path, 2, null, null);
    }

    // ---- synchronous access (used by the stand-ins and by the callable handlers) ----

    /** A copy of the stored document, or null when it does not exist. */
    public synchronized Map<String, Object> read(String path) {
        Map<String, Object> doc = documents.get(path);
        return doc == null ? null : deepCopy(doc);
    }

    /** Stores data at path; with merge, only the given fields change. */
    public void write(String path, Map<String, ?> data, boolean merge) {
        commit(Arrays.asList(setWrite(path, data, merge ? SetOptions.merge() : null)));
    }

    /** Changes the given fields (dotted paths allowed) of an existing document. */
    public void update(String path, Map<String, ?> fields) throws FirebaseFirestoreException {
        commitChecked(Arrays.asList(updateWrite(path, new LinkedHashMap<String, Object>(fields))));
    }

    public void delete(String path) {
        commit(Arrays.asList(deleteWrite(path)));
    }

    /** Ids and copies of the documents directly in the collection at path. */
    public synchronized Map<String, Map<String, Object>> list(String collectionPath) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String id = childId(collectionPath, e.getKey());
            if (id != null) out.put(id, deepCopy(e.getValue()));
        }
        return out;
    }

    /** Applies all writes or none; an update of a missing document fails the whole commit. */
    public void commitChecked(List<Write> writes) throws FirebaseFirestoreException {
        // Only NOT_FOUND is thrown here: no security rules or document size limits are checked, so
        // writes the real backend would refuse with PERMISSION_DENIED or INVALID_ARGUMENT are
        // applied.
        synchronized (this) {
            for (Write w : writes) {
                if (w.kind == 1 && !documents.containsKey(w.path) && !createdBefore(writes, w)) {
                    throw new FirebaseFirestoreException("No document to update: " + w.path,
                            FirebaseFirestoreException.Code.NOT_FOUND);
                }
            }
            for (Write w : writes) apply(w);
        }
        notifyWatches();
    }

    void commit(List<Write> writes) {
        try {
            commitChecked(writes);
        } catch (FirebaseFirestoreException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean createdBefore(List<Write> writes, Write target) {
        for (Write w : writes) {
            if (w == target) return false;
            if (w.path.equals(target.path) && w.kind == 0) return true;
        }
        return false;
    }

    private void apply(Write w) {
        if (w.kind == 2) {
            documents.remove(w.path);
            return;
        }
        Map<String, Object> old = documents.get(w.path);
        Map<String, Object> doc;
        if (w.kind == 0 && w.mergeFields == null) {
            doc = new LinkedHashMap<>();
        } else {
            doc = old == null ? new LinkedHashMap<String, Object>() : deepCopy(old);
        }
        if (w.kind == 0 && w.mergeFields == null) {
            for (Map.Entry<String, Object> e : w.data.entrySet()) {
                putField(doc, Arrays.asList(e.getKey()), e.getValue(), true);
            }
        } else if (w.kind == 0) {
            // merge: nested maps merge into the stored ones
            if (w.mergeFields.isEmpty()) {
                mergeInto(doc, w.data);
            } else {
                for (String field : w.mergeFields) {
                    List<String> path = Arrays.asList(field.split("\\."));
                    putField(doc, path, getPath(w.data, path), false);
                }
            }
        } else {
            for (Map.Entry<String, Object> e : w.data.entrySet()) {
                putField(doc, Arrays.asList(e.getKey().split("\\.")), normalize(e.getValue()), false);
            }
        }
        documents.put(w.path, doc);
    }

    private void mergeInto(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> e : source.entrySet()) {
            Object value = e.getValue();
            Object existing = target.get(e.getKey());
            if (value instanceof Map && existing instanceof Map) {
                @SuppressWarnings("unchecked") Map<String, Object> sub = (Map<String, Object>) existing;
                @SuppressWarnings("unchecked") Map<String, Object> src = (Map<String, Object>) value;
                mergeInto(sub, src);
            } else {
                putField(target, Arrays.asList(e.getKey()), value, false);
            }
        }
    }

    /** Sets one (nested) field, resolving field transforms against the stored value. */
    @SuppressWarnings("unchecked")
    private static void putField(Map<String, Object> doc, List<String> path, Object value, boolean fresh) {
        Map<String, Object> parent = doc;
        for (int i = 0; i < path.size() - 1; i++) {
            Object child = parent.get(path.get(i));
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                parent.put(path.get(i), child);
            }
            parent = (Map<String, Object>) child;
        }
        String key = path.get(path.size() - 1);
        Object old = fresh ? null : parent.get(key);
        if (value instanceof FieldValue) {
            FieldValue fv = (FieldValue) value;
            if (fv.kind == FieldValue.Kind.DELETE) {
                parent.remove(key);
                return;
            }
            parent.put(key, fv.resolve(old));
        } else if (value instanceof Map) {
            Map<String, Object> nested = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                putField(nested, Arrays.asList(e.getKey()), e.getValue(), true);
            }
            parent.put(key, nested);
        } else {
            parent.put(key, value);
        }
    }

    // ---- queries ----

    /** The documents matching the query, in its order. */
    synchronized List<Map.Entry<String, Map<String, Object>>> run(Query query) {
        List<Map.Entry<String, Map<String, Object>>> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            if (childId(query.collectionPath, e.getKey()) == null) continue;
            if (!query.matches(e.getKey(), e.getValue())) continue;
            out.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey(), deepCopy(e.getValue())));
        }
        out.sort(query::compare);
        return query.window(out);
    }

    /** The id of path when it is a document directly in collectionPath, else null. */
    static String childId(String collectionPath, String path) {
        if (!path.startsWith(collectionPath + "/")) return null;
        String rest = path.substring(collectionPath.length() + 1);
        return rest.indexOf('/') >= 0 ? null : rest;
    }

    // ---- snapshot listeners ----

    private static Handler main;

    abstract static class Watch {
        volatile boolean removed;

        /** Computes the current state and posts it if it changed (or always, the first time). */
        abstract void refresh(boolean first);
    }

    ListenerRegistration watch(final Watch watch) {
        watches.add(watch);
        watch.refresh(true);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                watch.removed = true;
                watches.remove(watch);
            }
        };
    }

    private void notifyWatches() {
        for (Watch w : watches) {
            if (!w.removed) w.refresh(false);
        }
    }

    /** Snapshot events reach their listeners on the main thread, as with the real client. */
    static synchronized void post(Runnable runnable) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(runnable);
    }

    // ---- values ----

    /** Turns any written object into a document map (fields by name or @SerializedName). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object data) {
        Object value = normalize(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data: a document must be a map or an object, not " + data);
        }
        return (Map<String, Object>) value;
    }

    /** Stored form of a value: numbers as Long or Double, Date as Timestamp, objects as maps. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp
                || value instanceof FieldValue || value instanceof DocumentReference || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        // A char is stored as a one-character string; the real client's mapper rejects Character
        // values.
        if (value instanceof Character) return value.toString();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(e.getKey()), normalize(e.getValue()));
            }
            return out;
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) value) out.add(normalize(o));
            return out;
        }
        if (value.getClass().isArray()) {
            List<Object> out = new ArrayList<>();
            int n = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < n; i++) out.add(normalize(java.lang.reflect.Array.get(value, i)));
            return out;
        }
        if (value instanceof com.google.gson.JsonElement) {
            return normalize(new com.google.gson.Gson().fromJson((com.google.gson.JsonElement) value, Object.class));
        }
        // Fields are read directly, private ones included, and getters, @PropertyName and @Exclude
        // play no part, unlike the real client's mapper, which works from public getters and
        // public fields.
        Map<String, Object> out = new LinkedHashMap<>();
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                com.google.gson.annotations.SerializedName name = f.getAnnotation(com.google.gson.annotations.SerializedName.class);
                String key = name != null ? name.value() : f.getName();
                if (out.containsKey(key)) continue;
                try {
                    f.setAccessible(true);
                    Object v = f.get(value);
                    // A field holding null is left out of the document, where the real mapper
                    // stores it as a null value.
                    if (v != null) out.put(key, normalize(v));
                } catch (IllegalAccessException | RuntimeException e) {
                    // a field that can't be read is left out
                }
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> deepCopy(Map<String, Object> map) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), copyValue(e.getValue()));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof Map) return deepCopy((Map<String, Object>) value);
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) out.add(copyValue(o));
            return out;
        }
        return value;
    }

    /** The value at a dotted field path, or null. */
    @SuppressWarnings("unchecked")
    static Object getPath(Map<String, Object> doc, List<String> path) {
        Object current = doc;
        for (String key : path) {
            if (!(current instanceof Map)) return null;
            current = ((Map<String, Object>) current).get(key);
        }
        return current;
    }

    static boolean hasPath(Map<String, Object> doc, List<String> path) {
        Object current = doc;
        for (String key : path) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(key)) return false;
            current = ((Map<?, ?>) current).get(key);
        }
        return true;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, bytes, references, arrays, maps. */
    static int compareValues(Object a, Object b) {
        int ta = typeOrder(a), tb = typeOrder(b);
        if (ta != tb) return Integer.compare(ta, tb);
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2: {
                Number x = (Number) a, y = (Number) b;
                if ((x instanceof Long || x instanceof Integer) && (y instanceof Long || y instanceof Integer)) {
                    return Long.compare(x.longValue(), y.longValue());
                }
                return Double.compare(x.doubleValue(), y.doubleValue());
            }
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5: {
                byte[] x = (byte[]) a, y = (byte[]) b;
                for (int i = 0; i < Math.min(x.length, y.length); i++) {
                    int c = Integer.compare(x[i] & 0xff, y[i] & 0xff);
                    if (c != 0) return c;
                }
                return Integer.compare(x.length, y.length);
            }
            case 6:
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 7: {
                List<?> x = (List<?>) a, y = (List<?>) b;
                for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                    int c = compareValues(x.get(i), y.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(x.size(), y.size());
            }
            default: {
                TreeMap<String, Object> x = new TreeMap<>((Map<String, ?>) a), y = new TreeMap<>((Map<String, ?>) b);
                Iterator<Map.Entry<String, Object>> i = x.entrySet().iterator(), j = y.entrySet().iterator();
                while (i.hasNext() && j.hasNext()) {
                    Map.Entry<String, Object> p = i.next(), q = j.next();
                    int c = p.getKey().compareTo(q.getKey());
                    if (c != 0) return c;
                    c = compareValues(p.getValue(), q.getValue());
                    if (c != 0) return c;
                }
                return Boolean.compare(i.hasNext(), j.hasNext());
            }
        }
    }

    static boolean valuesEqual(Object a, Object b) {
        a = normalize(a);
        b = normalize(b);
        if (typeOrder(a) != typeOrder(b)) return false;
        if (a instanceof Double && ((Double) a).isNaN()) return b instanceof Double && ((Double) b).isNaN();
        return compareValues(a, b) == 0;
    }

    static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp || v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof byte[]) return 5;
        if (v instanceof DocumentReference) return 6;
        if (v instanceof List) return 7;
        return 8;
    }
}
