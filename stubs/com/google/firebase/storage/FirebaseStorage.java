// Stand-in for Cloud Storage for Firebase's FirebaseStorage (firebase-storage, not served here):
// the bucket is a folder under the app's files folder ("firebase-storage"), kept on disk. It holds
// what the product's bucket serves every app: public/network_checker, the bytes "success" that the
// app's network check (SuccessByteChecker) downloads before a sync.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
        File root = new File(FirebaseApp.context().getFilesDir(), "firebase-storage");
        File checker = new File(root, "public/network_checker");
        if (!checker.isFile()) {
            checker.getParentFile().mkdirs();
            try {
                Files.write(checker.toPath(), "success".getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return root;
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
