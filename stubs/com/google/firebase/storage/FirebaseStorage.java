// Stand-in for Cloud Storage for Firebase's FirebaseStorage (firebase-storage, not served here):
// the bucket is a folder under the app's files folder ("firebase-storage"), kept on disk.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private long maxUploadRetryTimeMillis = 600000L;
    private long maxDownloadRetryTimeMillis = 600000L;
    private long maxOperationRetryTimeMillis = 120000L;

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    File root() {
        return new File(FirebaseApp.context().getFilesDir(), "firebase-storage");
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    public long getMaxUploadRetryTimeMillis() {
        return maxUploadRetryTimeMillis;
    }

    public void setMaxUploadRetryTimeMillis(long millis) {
        this.maxUploadRetryTimeMillis = millis;
    }

    public long getMaxDownloadRetryTimeMillis() {
        return maxDownloadRetryTimeMillis;
    }

    public void setMaxDownloadRetryTimeMillis(long millis) {
        this.maxDownloadRetryTimeMillis = millis;
    }

    public long getMaxOperationRetryTimeMillis() {
        return maxOperationRetryTimeMillis;
    }

    public void setMaxOperationRetryTimeMillis(long millis) {
        this.maxOperationRetryTimeMillis = millis;
    }
}
