// Stand-in for Firebase Storage, which can't be had here: each bucket is a folder under the folder
// named by the system property "firebase.storage"; "firebase.storage.bucket" names the default one.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return getReferenceFromUrl("gs://" + System.getProperty("firebase.storage.bucket"));
    }

    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(new File(System.getProperty("firebase.storage"), url.replaceFirst("^gs://", "")));
    }
}
