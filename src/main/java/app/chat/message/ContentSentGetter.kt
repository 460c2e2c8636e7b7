/*
 * Selects isSelf from a ContentMessage so that ContentColorSetter can tint by ownership.
 */
package app.chat.message

object ContentSentGetter : Function1<ContentMessage, Boolean> {
    override fun invoke(a: ContentMessage): Boolean {
        return a.isSelf
    }
}
