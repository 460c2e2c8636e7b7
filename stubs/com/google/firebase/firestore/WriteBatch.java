// Stand-in for Cloud Firestore's WriteBatch (firebase-firestore, not served here): writes kept
// until commit(), then applied to the in-memory server all together or not at all.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final List<FirestoreServer.Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch() {
    }

    private void check() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
    }

    public WriteBatch set(DocumentReference ref, Object data) {
        return set(ref, data, null);
    }

    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        check();
        writes.add(FirestoreServer.setWrite(ref.getPath(), data, options));
        return this;
    }

    public WriteBatch update(DocumentReference ref, Map<String, Object> data) {
        check();
        writes.add(FirestoreServer.updateWrite(ref.getPath(), new LinkedHashMap<>(data)));
        return this;
    }

    public WriteBatch update(DocumentReference ref, String field, Object value, Object... moreFieldsAndValues) {
        return update(ref, pairs(field, value, moreFieldsAndValues));
    }

    public WriteBatch delete(DocumentReference ref) {
        check();
        writes.add(FirestoreServer.deleteWrite(ref.getPath()));
        return this;
    }

    public Task<Void> commit() {
        check();
        committed = true;
        return DocumentReference.commit(writes.toArray(new FirestoreServer.Write[0]));
    }

    static Map<String, Object> pairs(String field, Object value, Object[] more) {
        if (more.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(): fields and values must come in pairs.");
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(field, value);
        // A FieldPath among the extra pairs fails this cast with ClassCastException, though Cloud
        // Firestore accepts String or FieldPath names there.
        for (int i = 0; i < more.length; i += 2) map.put((String) more[i], more[i + 1]);
        return map;
    }
}
