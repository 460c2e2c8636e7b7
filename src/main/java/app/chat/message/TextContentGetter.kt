/*
 * Selects a TextMessage's payload, its content text, for TextContentBinder.
 */
package app.chat.message

object TextContentGetter : Function1<TextMessage, String> {
    override fun invoke(a: TextMessage): String = a.payload
}
