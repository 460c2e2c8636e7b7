// Stand-in for Cloud Storage for Firebase's StorageMetadata (firebase-storage, not served here):
// path, name, content type and size of a stored object.
package com.google.firebase.storage;

public class StorageMetadata {
    private final String path;
    private final String name;
    private final String contentType;
    private final long sizeBytes;
    private final long updatedTimeMillis;

    public StorageMetadata() {
        this(null, null, null, 0, 0);
    }

    StorageMetadata(String path, String name, String contentType, long sizeBytes, long updatedTimeMillis) {
        this.path = path;
        this.name = name;
        this.contentType = contentType;
        this.sizeBytes = sizeBytes;
        this.updatedTimeMillis = updatedTimeMillis;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }

    String serialize() {
        return contentType == null ? "" : contentType;
    }

    static String contentTypeOf(String serialized) {
        return serialized.isEmpty() ? null : serialized;
    }

    public static class Builder {
        private String contentType;

        public Builder() {
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Only the content type is carried; the real builder also sets custom metadata, cache
         * control and other headers.
         */
        public StorageMetadata build() {
            return new StorageMetadata(null, null, contentType, 0, 0);
        }
    }
}
