/*
 * Stand-in for Firebase Cloud Storage's StorageMetadata: the content type given on upload and the
 * object's creation time.
 */
package com.google.firebase.storage;

/**
 * Unlike Firebase's StorageMetadata, this class has no getContentType, so a built content type
 * cannot be read back from the metadata.
 */
public class StorageMetadata {
    private final String contentType;
    private final long creationTimeMillis;

    StorageMetadata(String contentType, long creationTimeMillis) {
        this.contentType = contentType;
        this.creationTimeMillis = creationTimeMillis;
    }

    public long getCreationTimeMillis() {
        return creationTimeMillis;
    }

    public static class Builder {
        private String contentType;

        public String getContentType() {
            return contentType;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType, 0L);
        }
    }
}
