/*
 * Row view model whose state is a UserDataModel. It is built either from a bare id, which leaves
 * the details null, or from full details.
 */
package app.feed.user

import app.following.model.SimpleUserModel
import app.model2.ItemDetails

class UserItemViewModel : UserViewModel<UserIdModel> {
    private val userData: UserDataModel

    constructor(userId: String) : super() {
        userData = UserDataModel(userId, null)
    }

    constructor(user: ItemDetails) : super() {
        // The details must be a SimpleUserModel, or this cast throws ClassCastException.
        userData = UserDataModel((user as SimpleUserModel).id, user)
    }

    override val modelState get() = userData

}
