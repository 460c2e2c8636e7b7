// Stand-in for Cloud Functions for Firebase's HttpsCallableOptions (firebase-functions, not served
// here): nothing to set for calls that run in this process.
package com.google.firebase.functions;

public class HttpsCallableOptions {
    public HttpsCallableOptions() {
    }
}
