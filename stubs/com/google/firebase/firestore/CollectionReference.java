// Stand-in for Cloud Firestore's CollectionReference (firebase-firestore, not served here): a
// collection path in the in-memory FirestoreServer, queried as a whole.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return collectionPath.substring(collectionPath.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return collectionPath;
    }

    /** The document holding this collection, or null for a top-level collection. */
    public DocumentReference getParent() {
        int slash = collectionPath.lastIndexOf('/');
        return slash < 0 ? null : new DocumentReference(firestore, collectionPath.substring(0, slash));
    }

    public DocumentReference document() {
        return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be null or empty.");
        }
        return new DocumentReference(firestore, collectionPath + "/" + documentPath);
    }

    /**
     * The write runs synchronously, so the task comes back already complete with the new
     * reference; the real client completes it only once the backend acknowledges the write.
     */
    public Task<DocumentReference> add(Object data) {
        final DocumentReference ref = document();
        FirestoreServer.get().write(ref.getPath(), FirestoreServer.toMap(data), false);
        TaskCompletionSource<DocumentReference> source = new TaskCompletionSource<>();
        source.setResult(ref);
        return source.getTask();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CollectionReference && ((CollectionReference) o).collectionPath.equals(collectionPath);
    }

    @Override
    public int hashCode() {
        return collectionPath.hashCode();
    }
}
