/*
 * Mutable state holding an email and password, both empty by default, and three navigation flags
 * that start false.
 */
package app.login

import app.store2.ViewModelState

data class LoginModel(
    var email: String = "",
    var password: String = "",
    var goToEditInfo: Boolean = false,
    var goToSync: Boolean = false,
    var goToMain: Boolean = false
) : ViewModelState
