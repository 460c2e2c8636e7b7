/*
 * Wraps a Kotlin list-to-SingleWrapper function as an RxJava Function, casting each input to a
 * list of row view models first; an input that is not a list fails with ClassCastException.
 */
package app.list.request

import app.store.list.ItemViewModel
import app.store.list.SingleWrapper
import app.store2.ViewModelState
import io.reactivex.functions.Function

internal class FunctionAdapter(private val function: (List<ItemViewModel<out ViewModelState>>) -> SingleWrapper) :
    Function<Any, SingleWrapper> {

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun apply(t: Any): SingleWrapper {
        return function(t as List<ItemViewModel<out ViewModelState>>)
    }
}
