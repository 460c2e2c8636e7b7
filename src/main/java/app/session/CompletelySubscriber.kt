/*
 * Rx consumer that ignores each emitted value and runs the DeleteCompletelyAction's callback.
 */
package app.session

class CompletelySubscriber<T>(private val deleteCompletelyAction: SessionDeleter.DeleteCompletelyAction) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T?) {
        deleteCompletelyAction.action.invoke()
    }
}
