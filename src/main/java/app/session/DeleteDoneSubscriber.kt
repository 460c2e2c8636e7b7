/*
 * Rx consumer that runs DeleteChoiceCallback's action on each emission and ignores the value.
 */
package app.session

class DeleteDoneSubscriber<T>(private val deleteAction: SessionDeleter.DeleteChoiceCallback) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T?) {
        deleteAction.action.invoke()
    }
}
