// Stand-in for the Firebase Realtime Database client and its server, which can't be had here: the
// whole tree is one JSON file, named by the system property "firebase.database".
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
