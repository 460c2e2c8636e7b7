// Stand-in for Cloud Firestore's QuerySnapshot (firebase-firestore, not served here): the
// documents a query matched, in order, and how they differ from the previous answer given to the
// same listener (all ADDED the first time).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private static final SnapshotMetadata METADATA = new SnapshotMetadata(false, false);

    private final Query query;
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(Query query, List<QueryDocumentSnapshot> documents, List<DocumentSnapshot> before) {
        this.query = query;
        this.documents = Collections.unmodifiableList(documents);
        this.changes = diff(before == null ? Collections.<DocumentSnapshot>emptyList() : before, documents);
    }

    private static List<DocumentChange> diff(List<DocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        List<DocumentChange> out = new ArrayList<>();
        List<String> working = new ArrayList<>();
        for (DocumentSnapshot d : before) working.add(d.path());
        // removals first, with their index in the old list as it shrinks
        for (DocumentSnapshot old : before) {
            boolean kept = false;
            for (QueryDocumentSnapshot now : after) {
                if (now.path().equals(old.path())) {
                    kept = true;
                    break;
                }
            }
            if (!kept) {
                int index = working.indexOf(old.path());
                working.remove(index);
                out.add(new DocumentChange(DocumentChange.Type.REMOVED,
                        new QueryDocumentSnapshot(old.getReference().getFirestore(), old.path(), old.rawData()), index, -1));
            }
        }
        for (int i = 0; i < after.size(); i++) {
            QueryDocumentSnapshot now = after.get(i);
            DocumentSnapshot old = null;
            for (DocumentSnapshot d : before) {
                if (d.path().equals(now.path())) old = d;
            }
            if (old == null) {
                working.add(i, now.path());
                out.add(new DocumentChange(DocumentChange.Type.ADDED, now, -1, i));
            } else {
                int oldIndex = working.indexOf(now.path());
                boolean moved = oldIndex != i;
                if (moved) {
                    working.remove(oldIndex);
                    working.add(i, now.path());
                }
                if (moved || !old.equals(now)) {
                    out.add(new DocumentChange(DocumentChange.Type.MODIFIED, now, oldIndex, i));
                }
            }
        }
        return Collections.unmodifiableList(out);
    }

    public Query getQuery() {
        return query;
    }

    /**
     * The metadata always says no pending writes and not from cache, unlike Cloud Firestore, where
     * both can vary.
     */
    public SnapshotMetadata getMetadata() {
        return METADATA;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<DocumentSnapshot>(documents);
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    /**
     * The argument is ignored, whereas with INCLUDE Cloud Firestore also lists metadata-only
     * changes.
     */
    public List<DocumentChange> getDocumentChanges(MetadataChanges metadataChanges) {
        return changes;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> out = new ArrayList<>();
        for (QueryDocumentSnapshot d : documents) out.add(d.toObject(clazz));
        return out;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
