/*
 * Pushes each ViewAction into the subject that every binding shares during an ObservableBinder
 * subscribe call.
 */
package app.store2

import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject

class ViewEventSubscriber(binding: ViewBinding<*, *>, val subject: Subject<ViewAction>) : Consumer<ViewAction> {
    override fun accept(value: ViewAction) {
        subject.onNext(value)
    }
}
