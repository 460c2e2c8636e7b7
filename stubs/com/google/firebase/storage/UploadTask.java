// Stand-in for Cloud Storage for Firebase's UploadTask (firebase-storage, not served here): the
// upload of one object to the on-disk bucket.
package com.google.firebase.storage;

/**
 * Tracks an upload to one reference; its snapshot's total byte count equals bytes transferred,
 * unlike Firebase's full upload size.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final StorageReference reference;

    UploadTask(StorageReference reference) {
        this.reference = reference;
    }

    public StorageReference getStorage() {
        return reference;
    }

    public static class TaskSnapshot {
        private final StorageReference reference;
        private final StorageMetadata metadata;
        private final long bytesTransferred;

        TaskSnapshot(StorageReference reference, StorageMetadata metadata, long bytesTransferred) {
            this.reference = reference;
            this.metadata = metadata;
            this.bytesTransferred = bytesTransferred;
        }

        public StorageReference getStorage() {
            return reference;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return bytesTransferred;
        }
    }
}
