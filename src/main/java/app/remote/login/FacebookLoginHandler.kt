/*
 * Connects the result of a Facebook login to a callback. Creating an instance registers a callback
 * on the shared LoginManager, tied to this instance's own CallbackManager. A successful login
 * passes the access token, tagged with platform 2, to onLogin if it is set. A cancelled login is
 * ignored, and an error is only printed.
 */
package app.remote.login

import app.remote.model.LoginContent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookLoginHandler {

  /**
   * Activity results must be forwarded to this manager for the registered callback to run.
   */
  internal val callbackManager: CallbackManager = CallbackManagerImpl()
  /**
   * If this is null when login succeeds, the result is dropped.
   */
  var onLogin: ((LoginContent) -> Unit)? = null

  init {
    LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
      override fun onSuccess(loginResult: LoginResult) {
        onLogin?.let {
          it(
              LoginContent(
                  loginResult.accessToken.token,
                  2
              )
          )
        }
      }

      override fun onCancel() {}

      override fun onError(error: FacebookException) {
        error.printStackTrace()
      }
    })
  }
}
