/*
 * User row state; a null user means only the id is known.
 */
package app.feed.user

import app.model2.ItemDetails

class UserDataModel(userId: String, val user: ItemDetails?) : UserIdModel(userId) {
}
