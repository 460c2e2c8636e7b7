package app.chat.message

import app.store2.ViewModelState
import message.model.MessageModel

/**
 * The state is built once; getState always returns this same TextMessage.
 */
class TextMessageViewModel(message: MessageModel, i: Int) : MessageViewModel<TextMessage, String>() {

    val content = TextMessage(message, i)
    override val state: TextMessage get() = content

    /**
     * A read message starts with status 1, an unread one with 0.
     */
    constructor(message: MessageModel, read: Boolean) : this(message, if (read) 1 else 0)
}
