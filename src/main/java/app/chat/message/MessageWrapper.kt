package app.chat.message

import app.store2.ViewModelState
import message.model.MessageModel

class MessageWrapper(
        message: MessageModel,
        type: Int) : MessageViewModel<ContentMessage, String>() {

    /**
     * The wrapped content becomes this view model's state.
     */
    val model = ContentMessage(message, type)

    /**
     * A read message starts with status 1, an unread one with 0.
     */
    constructor(message: MessageModel, read: Boolean) : this(message, if (read) 1 else 0)

    override val state: ContentMessage
        get() = model
}
