package app.chat.message

import app.store2.ViewModelState
import message.model.MessageModel

class MessageWrapper(
        message: MessageModel,
        type: Int) : MessageViewModel() {

    /**
     * The wrapped content becomes this view model's state.
     */
    val model = ContentMessage(message, type)

    override val state: ViewModelState
        get() = model
}
