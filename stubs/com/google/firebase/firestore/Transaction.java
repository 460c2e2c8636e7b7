// Stand-in for Cloud Firestore's Transaction (firebase-firestore, not served here): reads go to
// the in-memory server while it is held by this transaction alone; writes are kept and applied
// together when the function returns.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    final List<FirestoreServer.Write> writes = new ArrayList<>();

    Transaction() {
    }

    /**
     * Keeps no record of the version read, unlike Firestore, which checks read versions at commit
     * and reruns the function on conflict.
     */
    public DocumentSnapshot get(DocumentReference ref) throws FirebaseFirestoreException {
        if (!writes.isEmpty()) {
            throw new FirebaseFirestoreException("Firestore transactions require all reads to be executed before all writes.",
                    FirebaseFirestoreException.Code.INVALID_ARGUMENT);
        }
        return ref.snapshot();
    }

    public Transaction set(DocumentReference ref, Object data) {
        return set(ref, data, null);
    }

    public Transaction set(DocumentReference ref, Object data, SetOptions options) {
        writes.add(FirestoreServer.setWrite(ref.getPath(), data, options));
        return this;
    }

    public Transaction update(DocumentReference ref, Map<String, Object> data) {
        writes.add(FirestoreServer.updateWrite(ref.getPath(), new LinkedHashMap<>(data)));
        return this;
    }

    public Transaction update(DocumentReference ref, String field, Object value, Object... moreFieldsAndValues) {
        return update(ref, WriteBatch.pairs(field, value, moreFieldsAndValues));
    }

    public Transaction delete(DocumentReference ref) {
        writes.add(FirestoreServer.deleteWrite(ref.getPath()));
        return this;
    }
}
