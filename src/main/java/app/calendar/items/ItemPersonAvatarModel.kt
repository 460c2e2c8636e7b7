/*
 * Holds the state of a person-avatar row: a user id and an unread count that can be changed in
 * place.
 */
package app.calendar.items

import app.store2.ViewModelState

data class ItemPersonAvatarModel(val userId:String,var unread:Int):ViewModelState
