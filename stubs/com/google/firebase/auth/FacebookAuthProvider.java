// Stand-in for Firebase Authentication's FacebookAuthProvider (firebase-auth, not served here):
// makes a Facebook credential, which the in-process sign-in service refuses.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken);
    }
}
