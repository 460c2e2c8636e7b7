// Stand-in for the Facebook SDK's FacebookCallback (com.facebook): Facebook login is not rebuilt here; nobody is ever signed in.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
