// Stand-in for the Facebook SDK's AccessToken (com.facebook): Facebook login is not rebuilt here; nobody is ever signed in.
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
