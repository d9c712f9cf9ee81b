// Plain stand-in for Firebase Auth, a sign-in service not rebuilt here: the app only names it.
package com.google.firebase.auth;

public class FirebaseAuth {
}
