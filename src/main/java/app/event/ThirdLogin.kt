/*
 * ViewAction carrying a LoginContent model; as a data class, it compares by value.
 */
package app.event

import app.remote.model.LoginContent
import app.store2.ViewAction

data class ThirdLogin(val model: LoginContent) : ViewAction
