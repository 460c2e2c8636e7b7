/*
 * Base view model for user rows whose state carries a user id.
 */
package app.feed.user

import app.store.list.ItemViewModel

abstract class UserViewModel<T: UserIdModel>: ItemViewModel<T>() {
}
