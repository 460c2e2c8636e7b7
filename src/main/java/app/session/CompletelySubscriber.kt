package app.session

class CompletelySubscriber<T>(private val deleteCompletelyAction: SessionDeleter.DeleteCompletelyAction) : io.reactivex.functions.Consumer<T> {
    override fun a(t: T?) {
        // Calls the action stored on DeleteCompletelyAction, whatever value arrives.
        deleteCompletelyAction.action.invoke()
    }
}
