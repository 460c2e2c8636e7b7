// Stand-in for Cloud Functions for Firebase's client FirebaseFunctions (firebase-functions, not
// served here): calls go to the handlers in CallableHandlers, which do the server's work on the
// in-memory Firestore, for the signed-in user of the in-process FirebaseAuth.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    private FirebaseFunctions() {
    }

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name, new HttpsCallableOptions());
    }

    public HttpsCallableReference getHttpsCallable(String name, HttpsCallableOptions options) {
        return new HttpsCallableReference(name, options);
    }
}
