// Stand-in for the Facebook SDK's LoginResult (com.facebook.login): Facebook login is not rebuilt here; nobody is ever signed in; no result is ever made.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
