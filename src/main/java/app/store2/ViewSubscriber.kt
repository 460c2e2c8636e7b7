/*
 * Consumer that pushes each received value into the given subject.
 */
package app.store2

import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject

class ViewSubscriber<T : Any>(val subject: Subject<T>) : Consumer<T> {
    override fun accept(value: T) {
        subject.onNext(value)
    }
}
