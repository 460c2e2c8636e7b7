/*
 * Maps a message state to its isSelf flag for the avatar layout in bindMessage.
 */
package app.chat.message

import io.reactivex.functions.Function

object OwnMessageMapper : Function<MessageBase<*>, Boolean> {
    override fun apply(a: MessageBase<*>): Boolean = a.isSelf

}
