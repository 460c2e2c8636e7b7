// Stand-in for Cloud Storage for Firebase's StorageReference (firebase-storage, not served here):
// one object path in the on-disk bucket; uploads write the file, downloads read it back.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference implements Comparable<StorageReference> {
    private final FirebaseStorage storage;
    private final String path; // no leading or trailing slash; "" is the root

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    /** The path from the bucket root, starting with "/". */
    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Always the fixed name "local"; the real reference gives the name of the project's bucket.
     */
    public String getBucket() {
        return "local";
    }

    public StorageReference getRoot() {
        return new StorageReference(storage, "");
    }

    public StorageReference getParent() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return new StorageReference(storage, slash < 0 ? "" : path.substring(0, slash));
    }

    public StorageReference child(String pathString) {
        StringBuilder out = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(part);
        }
        return new StorageReference(storage, out.toString());
    }

    File file() {
        return new File(storage.root(), path);
    }

    File metadataFile() {
        return new File(storage.root(), ".meta/" + path);
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + getPath());
    }

    public UploadTask putBytes(byte[] bytes) {
        return putBytes(bytes, null);
    }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        return upload(new java.io.ByteArrayInputStream(bytes), metadata);
    }

    public UploadTask putFile(Uri uri) {
        return putFile(uri, null);
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        try {
            InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                    ? new FileInputStream(uri.getPath())
                    : com.google.firebase.FirebaseApp.context().getContentResolver().openInputStream(uri);
            return upload(in, metadata);
        } catch (IOException e) {
            UploadTask task = new UploadTask(this);
            task.fail(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
            return task;
        }
    }

    public UploadTask putStream(InputStream stream) {
        return upload(stream, null);
    }

    /**
     * The copy runs on the calling thread, so the task is already finished on return; real uploads
     * run in the background with progress events and can be paused or cancelled.
     */
    private UploadTask upload(InputStream in, StorageMetadata metadata) {
        UploadTask task = new UploadTask(this);
        File target = file();
        try {
            target.getParentFile().mkdirs();
            long total = copy(in, new FileOutputStream(target));
            StorageMetadata stored = new StorageMetadata(path, getName(),
                    metadata == null ? null : metadata.getContentType(), total, System.currentTimeMillis());
            File meta = metadataFile();
            meta.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(meta)) {
                out.write(stored.serialize().getBytes("UTF-8"));
            }
            task.succeed(new UploadTask.TaskSnapshot(this, stored, total));
        } catch (IOException e) {
            task.fail(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
        }
        return task;
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        long total = 0;
        try (InputStream i = in; OutputStream o = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = i.read(buffer)) > 0) {
                o.write(buffer, 0, n);
                total += n;
            }
        }
        return total;
    }

    /** The stored bytes; fails when the object is missing or larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        File f = file();
        if (!f.isFile()) {
            source.setException(notFound());
        } else if (f.length() > maxDownloadSizeBytes) {
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN,
                    "the maximum allowed buffer size was exceeded."));
        } else {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(new FileInputStream(f), out);
                source.setResult(out.toByteArray());
            } catch (IOException e) {
                source.setException(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
            }
        }
        return source.getTask();
    }

    /** A file: Uri of the stored object. */
    public Task<Uri> getDownloadUrl() {
        // Gives a file: Uri of the local copy instead of the HTTPS download URL the real service
        // issues.
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        File f = file();
        if (f.isFile()) source.setResult(Uri.fromFile(f));
        else source.setException(notFound());
        return source.getTask();
    }

    /**
     * Only the content type, size and file time are kept; real metadata also carries generation,
     * hashes, custom metadata and more.
     */
    public Task<StorageMetadata> getMetadata() {
        TaskCompletionSource<StorageMetadata> source = new TaskCompletionSource<>();
        StorageMetadata metadata = readMetadata();
        if (metadata != null) source.setResult(metadata);
        else source.setException(notFound());
        return source.getTask();
    }

    StorageMetadata readMetadata() {
        File f = file();
        if (!f.isFile()) return null;
        String contentType = null;
        File meta = metadataFile();
        if (meta.isFile()) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(new FileInputStream(meta), out);
                contentType = StorageMetadata.contentTypeOf(out.toString("UTF-8"));
            } catch (IOException ignored) {
            }
        }
        return new StorageMetadata(path, getName(), contentType, f.length(), f.lastModified());
    }

    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        File f = file();
        if (f.isFile() && f.delete()) {
            metadataFile().delete();
            source.setResult(null);
        } else {
            source.setException(notFound());
        }
        return source.getTask();
    }

    /** Opens the stored object for reading (used by the image loader). */
    InputStream open() throws StorageException {
        try {
            return new FileInputStream(file());
        } catch (IOException e) {
            throw notFound();
        }
    }

    @Override
    public int compareTo(StorageReference other) {
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        // Uses the fixed bucket name "local" where the real reference shows its bucket's name.
        return "gs://local/" + path;
    }
}
