/*
 * Collects view bindings built through a DSL and subscribes them. addBinding builds and stores a
 * binding. subscribe then makes one subscription per event of each binding, running that binding's
 * observable on the event's view.
 */
package app.store2

import android.view.View
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import unnamed.BindingComposer
import unnamed.EventComposer

class ObservableBinder {

    val bindings = ArrayList<ViewBinding<Any, View>>()

    /**
     * Needs at least one binding, because reduce throws on an empty list. Disposables keep binding
     * order, then event order. A ViewEvent's values are mapped by its handler and pushed to
     * subject, while a ViewCallbackBinding's values go only to its own action.
     */
    fun subscribe(subject: Subject<ViewAction>): List<Disposable> =
        bindings.map { binding ->
            binding.events.map { event ->
                when (event) {
                    is ViewEvent -> binding.observable.invoke(event.view)
                        .compose(BindingComposer(0, binding, subject))
                        .compose(EventComposer(0, event))
                        .map(ViewEventMapper(event))
                        .subscribe(ViewEventSubscriber(binding, subject))
                    is ViewCallbackBinding -> binding.observable.invoke(event.view)
                        .compose(BindingComposer(1, binding, subject))
                        .compose(EventComposer(1, event))
                        .subscribe(event.action)
                }
            }
        }.reduce { acc, list -> acc + list }

    fun <S, V : View> addBinding(init: ViewBinding<S, V>.() -> Unit) {
        val binding = ViewBinding<S, V>()
        binding.init()
        // The unchecked cast lets bindings of any value and view types share one list.
        @Suppress("UNCHECKED_CAST")
        bindings.add(binding as ViewBinding<Any, View>)
    }
}
