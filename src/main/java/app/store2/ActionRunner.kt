/*
 * Discards each emitted value and returns the ViewAction built by the holder's provider function.
 */
package app.store2

class ActionRunner(val holder: ViewLinker) : (Any?) -> ViewAction {
    override fun invoke(value: Any?): ViewAction {
        return holder.viewProvider.second()
    }
}
