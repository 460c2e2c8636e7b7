/*
 * Base row state carrying a user id, extended by UserDataModel.
 */
package app.feed.user

import app.store2.ViewModelState

open class UserIdModel(val userId: String) : ViewModelState {
}
