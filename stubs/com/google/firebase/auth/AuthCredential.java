// Stand-in for Firebase Authentication's AuthCredential (firebase-auth, not served here): a token
// from another sign-in provider; the in-process service accepts none.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    public String getSignInMethod() {
        return provider;
    }
}
