/*
 * Turns each text value into a SetStringValue action. The text is copied to a String because the
 * CharSequence coming from an EditText can still change after it is emitted.
 */
package app.competition.item

import app.event.SetStringValue
import app.store2.ViewAction

object TextToModelMapper : (CharSequence) -> ViewAction {
    override fun invoke(p1: CharSequence): ViewAction = SetStringValue(p1.toString())
}
