// Stand-in for Cloud Functions for Firebase's HttpsCallableResult (firebase-functions, not served
// here): what a callable handler returned.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
