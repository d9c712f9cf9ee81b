// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): marks a class stored by its
// fields.
package com.google.firebase.database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreExtraProperties {
}
