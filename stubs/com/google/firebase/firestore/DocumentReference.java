// Stand-in for Cloud Firestore's DocumentReference (firebase-firestore, not served here): one
// document path in the in-memory FirestoreServer; reads, writes and listens to that document.
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(firestore, path, FirestoreServer.get().read(path));
    }

    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        source.setResult(snapshot());
        return source.getTask();
    }

    /**
     * Source is ignored and the in-memory store is always read, unlike the real client, where
     * Source.CACHE answers from the local cache only.
     */
    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        return commit(new FirestoreServer.Write[]{FirestoreServer.setWrite(path, data, options)});
    }

    public Task<Void> update(Map<String, Object> data) {
        return commit(new FirestoreServer.Write[]{FirestoreServer.updateWrite(path, new LinkedHashMap<>(data))});
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(WriteBatch.pairs(field, value, moreFieldsAndValues));
    }

    public Task<Void> delete() {
        return commit(new FirestoreServer.Write[]{FirestoreServer.deleteWrite(path)});
    }

    static Task<Void> commit(FirestoreServer.Write[] writes) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            FirestoreServer.get().commitChecked(Arrays.asList(writes));
            source.setResult(null);
        } catch (FirebaseFirestoreException e) {
            source.setException(e);
        } catch (IllegalArgumentException e) {
            source.setException(new FirebaseFirestoreException(e.getMessage(), FirebaseFirestoreException.Code.INVALID_ARGUMENT));
        }
        return source.getTask();
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    /**
     * The activity is ignored, so the listener stays registered after the activity stops, unlike
     * the real client, which removes it then.
     */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    /**
     * The executor is ignored and events still reach the main thread, while the real client runs
     * the listener on the given executor.
     */
    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges changes, final EventListener<DocumentSnapshot> listener) {
        return FirestoreServer.get().watch(new FirestoreServer.Watch() {
            private Map<String, Object> last;
            private boolean lastExists;

            @Override
            void refresh(boolean first) {
                final DocumentSnapshot snapshot;
                synchronized (this) {
                    snapshot = snapshot();
                    Map<String, Object> data = snapshot.rawData();
                    if (!first && lastExists == snapshot.exists() && (data == null ? last == null : data.equals(last))) return;
                    last = data;
                    lastExists = snapshot.exists();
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
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
