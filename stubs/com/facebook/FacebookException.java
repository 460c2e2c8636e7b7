// Stand-in for the Facebook SDK's FacebookException (com.facebook): Facebook login is not rebuilt here; nobody is ever signed in.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
