/*
 * Rx consumer that runs DeleteAction's action on each emission and ignores the value.
 */
package app.session

class DeleteSubscriber<T>(private val deleteAction: SessionDeleter.DeleteAction) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T?) {
        deleteAction.action.invoke()
    }
}
