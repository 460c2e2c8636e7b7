// Stand-in for Firebase's FirebaseNetworkException (firebase-common, not served here).
package com.google.firebase;

public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
