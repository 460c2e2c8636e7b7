/*
 * Selects the payload penalty, the value that RoomTimeTextUpdater formats together with the time.
 */
package app.chat.message

object RoomTimeValueGetter : Function1<RoomTimeMessage, Int> {
    override fun invoke(a: RoomTimeMessage): Int { return a.payload.penalty }

}
