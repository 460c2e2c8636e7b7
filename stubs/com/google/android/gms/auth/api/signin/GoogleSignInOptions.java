// Stand-in for Google Sign-In's GoogleSignInOptions (com.google.android.gms.auth.api.signin): sign-in is not rebuilt here; nobody is ever signed in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String serverClientId;
    private final boolean requestEmail;

    /**
     * This stub keeps only the server client ID and the email flag; the library's options also
     * carry scopes, such as the profile scope of DEFAULT_SIGN_IN.
     */
    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    public String getServerClientId() { return serverClientId; }
    public boolean isEmailRequested() { return requestEmail; }

    public static final class Builder {
        private String serverClientId;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            requestEmail = options.requestEmail;
        }

        public Builder requestIdToken(String serverClientId) { this.serverClientId = serverClientId; return this; }
        public Builder requestEmail() { requestEmail = true; return this; }
        public GoogleSignInOptions build() { return new GoogleSignInOptions(serverClientId, requestEmail); }
    }
}
