// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms.auth.api.signin): sign-in is not rebuilt here; nobody is ever signed in; no account is ever made.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String idToken, String email, String displayName) {
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    public String getIdToken() { return idToken; }
    public String getEmail() { return email; }
    public String getDisplayName() { return displayName; }
}
