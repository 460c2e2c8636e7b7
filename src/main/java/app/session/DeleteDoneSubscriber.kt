package app.session

class DeleteDoneSubscriber<T>(private val deleteAction: SessionDeleter.DeleteChoiceCallback) : l4.d.x.e<T> {
    override fun a(t: T?) {
        // Runs the callback's action for any value that arrives, including null.
        deleteAction.action.invoke()
    }
}
