/*
 * Discards each emitted value and runs the holder's onBind callback.
 */
package app.store2

class ActionCallback(val owner: ActionEventBuilder) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        owner.holder.onBind()
    }
}
