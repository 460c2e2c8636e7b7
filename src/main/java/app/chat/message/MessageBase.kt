/*
 * Per-row message state. The id, sender, creation time and isSelf are fixed at construction, while
 * status and payload are vars that reducers change in place.
 */
package app.chat.message

import app.migration.SessionManager
import message.model.MessageModel
import message.model.fromUserId
import app.store2.ViewModelState

open class MessageBase<T>(message: MessageModel, var status : Int, var payload : T) : ViewModelState {
    /**
     * viewType is the status the row starts with.
     */
    constructor(message: MessageModel, payload: T, viewType: Int) : this(message, viewType, payload)

    val id = message.id
    val type = message.fromUserId
    val createdAt = message.created.toDate().time
    val isSelf = type == SessionManager.userId
}
