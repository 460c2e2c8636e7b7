/*
 * Carries a login token and a numeric platform code, and FacebookLoginHandler uses code 2.
 */
package app.remote.model

data class LoginContent(
  var token: String,
  val platform: Int
)
