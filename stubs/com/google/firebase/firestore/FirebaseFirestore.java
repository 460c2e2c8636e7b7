// Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore, not served here): the
// entry point to the process-wide, in-memory FirestoreServer.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty() || collectionPath.split("/").length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference: " + collectionPath);
        }
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty() || documentPath.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference: " + documentPath);
        }
        return new DocumentReference(this, documentPath);
    }

    public WriteBatch batch() {
        return new WriteBatch();
    }

    /** Runs the function with the server held, then applies its writes together. */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        FirestoreServer server = FirestoreServer.get();
        try {
            TResult result;
            synchronized (server) {
                Transaction transaction = new Transaction();
                // The function runs once, synchronously on the calling thread while the store's
                // lock is held; the real client runs it off the main thread and may retry it when
                // documents it read change.
                result = function.apply(transaction);
                server.commitChecked(transaction.writes);
            }
            source.setResult(result);
        } catch (FirebaseFirestoreException e) {
            source.setException(e);
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
