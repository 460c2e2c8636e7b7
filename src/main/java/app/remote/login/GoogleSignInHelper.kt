/*
 * Holds the setup for Google sign-in: the options request an ID token for the given key and the
 * user's email, and callers set the client and the login listener.
 */
package app.remote.login

import app.remote.model.LoginContent
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class GoogleSignInHelper(private val key: String) {
  var client: GoogleSignInClient? = null
  /**
   * The options are built on first access through the Lazy, so callers read signInOptions.value.
   */
  val signInOptions = lazy {
    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(key)
        .requestEmail()
        .build()
  }

  var onLoginListener: ((LoginContent) -> Unit)? = null
}
