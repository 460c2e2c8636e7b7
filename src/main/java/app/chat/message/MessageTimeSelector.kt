/*
 * Reads a time separator's payload, which is its preformatted time text.
 */
package app.chat.message

object MessageTimeSelector : (TimeMessage) -> String {
    override fun invoke(message: TimeMessage): String {
        return message.payload
    }
}
