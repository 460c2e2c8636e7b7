package app.chat.message

import app.store2.ViewModelState

/**
 * Holds a TimeMessage built once from the given time; getState always returns that same instance.
 */
class TimeItemViewModel(time : Long) : MessageViewModel<TimeMessage, Any>() {
    val content = TimeMessage(time)
    override fun getState(): ViewModelState { return content }
}
