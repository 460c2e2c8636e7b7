// Stand-in for Firebase Authentication's GoogleAuthProvider (firebase-auth, not served here):
// makes a Google credential, which the in-process sign-in service refuses.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}
