// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): told of a read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
