/*
 * Discards each emitted value and runs the function held in the holder's view pair.
 */
package app.store2

class ActionInvoker(val holder: ViewActionBuilder) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        holder.viewProvider.second()
    }
}
