/*
 * View model whose state is a TimeMessage built from the given time.
 */
package app.chat.message

import app.store2.ViewModelState

class TimeItemViewModel(time : Long) : MessageViewModel<TimeMessage, String>() {
    val content = TimeMessage(time)
    override val state: TimeMessage get() = content
}
