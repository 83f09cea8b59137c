/*
 * Stand-in for Firebase Cloud Storage (not served by Maven Central): objects are files under
 * firebase-storage/ in java.io.tmpdir (the app's cache dir on a device).
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"));
    }
}
