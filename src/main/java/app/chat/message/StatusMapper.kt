/*
 * Maps a message state to its status for the progress bar in bindMessage.
 */
package app.chat.message

import io.reactivex.functions.Function

object StatusMapper : Function<MessageBase<*>, Int> {
    override fun apply(a: MessageBase<*>): Int = a.status

}
