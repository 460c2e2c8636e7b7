package app.chat.message

import app.store2.ViewModelState
import message.model.MessageModel

/**
 * The state is built once; getState always returns this same TextMessage.
 */
class TextMessageViewModel(message: MessageModel, i: Int) : MessageViewModel<TextMessage, String>() {

    val content = TextMessage(message, i)
    override fun getState(): ViewModelState { return content }
}
