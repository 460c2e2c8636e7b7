// Stand-in for the Facebook SDK's CallbackManager (com.facebook): Facebook login is not rebuilt here; nobody is ever signed in.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
