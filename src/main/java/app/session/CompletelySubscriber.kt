package app.session

class CompletelySubscriber<T>(private val deleteCompletelyAction: SessionDeleter.DeleteCompletelyAction) : l4.d.x.e<T> {
    override fun a(t: T?) {
        // Calls the action stored on DeleteCompletelyAction, whatever value arrives.
        deleteCompletelyAction.action.invoke()
    }
}
