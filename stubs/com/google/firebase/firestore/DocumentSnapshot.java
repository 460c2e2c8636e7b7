// Stand-in for Cloud Firestore's DocumentSnapshot (firebase-firestore, not served here): the
// fields of one document as read from the in-memory FirestoreServer, with typed getters and
// conversion to an object of the caller's class (through Gson, by field name or @SerializedName).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    private static final Gson GSON = new Gson();
    private static final SnapshotMetadata METADATA = new SnapshotMetadata(false, false);

    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    Map<String, Object> rawData() {
        return data;
    }

    String path() {
        return path;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    /** Answers come from the server stand-in: never from a cache, never pending. */
    public SnapshotMetadata getMetadata() {
        return METADATA;
    }

    /** A new, changeable copy of the fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : FirestoreServer.deepCopy(data);
    }

    /**
     * The behavior is ignored; server timestamps are already resolved when the write applies, so
     * none is ever pending, whereas the real client gives null, an estimate or the previous value
     * for pending ones.
     */
    public Map<String, Object> getData(ServerTimestampBehavior behavior) {
        return getData();
    }

    public boolean contains(String field) {
        return data != null && FirestoreServer.hasPath(data, Arrays.asList(field.split("\\.")));
    }

    public Object get(String field) {
        if (data == null) return null;
        Object value = FirestoreServer.getPath(data, Arrays.asList(field.split("\\.")));
        if (value instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) value;
            return FirestoreServer.deepCopy(map);
        }
        return value;
    }

    public <T> T get(String field, Class<T> valueType) {
        Object value = get(field);
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), valueType);
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    public Long getLong(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.doubleValue();
    }

    public Timestamp getTimestamp(String field) {
        return typed(field, Timestamp.class);
    }

    public Date getDate(String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    public DocumentReference getDocumentReference(String field) {
        return typed(field, DocumentReference.class);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : GSON.fromJson(GSON.toJsonTree(data), valueType);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentSnapshot)) return false;
        DocumentSnapshot other = (DocumentSnapshot) o;
        return path.equals(other.path) && (data == null ? other.data == null : data.equals(other.data));
    }

    @Override
    public int hashCode() {
        return path.hashCode() * 31 + (data == null ? 0 : data.hashCode());
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + path + ", data=" + data + "}";
    }

    public enum ServerTimestampBehavior { NONE, ESTIMATE, PREVIOUS }
}
