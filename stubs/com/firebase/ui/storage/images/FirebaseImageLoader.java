// Stand-in for FirebaseUI's FirebaseImageLoader (firebase-ui-storage, served, but only over the
// unserved firebase-storage): a Glide ModelLoader that reads a StorageReference's bytes from the
// Storage stand-in.
package com.firebase.ui.storage.images;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(reference.getPath()), new StorageFetcher(reference));
    }

    @Override
    public boolean handles(StorageReference reference) {
        return true;
    }

    private static class StorageFetcher implements DataFetcher<InputStream> {
        private final StorageReference reference;
        private InputStream stream;

        StorageFetcher(StorageReference reference) {
            this.reference = reference;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            // the Storage stand-in has finished its tasks when they are returned
            Task<byte[]> task = reference.getBytes(Long.MAX_VALUE);
            // Only a task that has already finished successfully gives data; an unfinished task is
            // reported as failed. The real fetcher waits for its download stream.
            if (task.isSuccessful()) {
                stream = new ByteArrayInputStream(task.getResult());
                callback.onDataReady(stream);
            } else {
                Exception e = task.getException();
                callback.onLoadFailed(e != null ? e : new IllegalStateException("Download did not finish"));
            }
        }

        /**
         * Drops the stream without closing it, and cancel() does nothing. The real fetcher closes
         * its stream and cancels a running download.
         */
        @Override
        public void cleanup() {
            stream = null;
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
