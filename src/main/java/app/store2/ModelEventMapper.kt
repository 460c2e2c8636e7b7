/*
 * Turns each emitted value into a ViewAction using the callback of the binder's builder.
 */
package app.store2

class ModelEventMapper(val binder: ViewEventBinder) : (Any?) -> ViewAction {
    override fun invoke(value: Any?): ViewAction {
        return binder.builder.callback(value)
    }
}
