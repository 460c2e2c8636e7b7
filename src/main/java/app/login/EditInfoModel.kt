/*
 * Mutable view state holding the username, the avatar string and the goToMainActivity flag.
 */
package app.login

data class EditInfoModel(var username: String = "",
                         var avatar: String = "",
                         var goToMainActivity: Boolean = false) : app.store2.ViewModelState
