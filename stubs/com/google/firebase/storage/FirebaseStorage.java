/**
 * Stand-in for Cloud Storage for Firebase (not served here): a put file is copied under the
 * application's files/firebase-storage folder, and its download URL is the copy's file URI.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private final StorageReference root =
            new StorageReference(new File(FirebaseApp.context().getFilesDir(), "firebase-storage"));

    public static FirebaseStorage getInstance() {
        return FirebaseApp.service(FirebaseStorage.class, FirebaseStorage::new);
    }

    public StorageReference getReference() {
        return root;
    }
}
