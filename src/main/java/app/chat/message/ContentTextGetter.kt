/*
 * Selects a ContentMessage's text for TextContentSetter to display.
 */
package app.chat.message

object ContentTextGetter : Function1<ContentMessage, String> {
    override fun invoke(a: ContentMessage): String {
        return a.text
    }
}
