/*
 * Backs a list row with one ItemModel, which it creates once and then updates in place. Clicks
 * arrive as ContextHolder events and go to onClick. SetValue and SetIdAndValue mutations are
 * written into that same model by reduce.
 */
package app.ui.items

import android.content.Context
import app.event.ContextHolder
import app.event.SetIdAndValue
import app.event.SetValue
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

open class ItemViewModel<T>(id: String, text: String, value: T, index: Int) : app.store.list.ItemViewModel<ItemModel<T>>() {
    private val model = ItemModel(id, text, value, index)

    /**
     * Any other event still reaches the superclass, but its returned Observable is dropped and an
     * empty one is returned instead.
     */
    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        return when (event) {
            is ContextHolder -> onClick(event.context)
            else -> {
                super.handleEvent(event)
                Observable.empty()
            }
        }
    }

    open fun observeEvents(context: Context): Observable<Mutation> {
        return Observable.empty()
    }

    /**
     * A click on the row; unless the item overrides it, observeEvents answers.
     */
    open fun onClick(context: Context): Observable<Mutation> = observeEvents(context)

    override fun reduce(model: ItemModel<T>, mutation: Mutation): ItemModel<T> {
        // apply returns the same instance it changes. For example, SetIdAndValue with id "a" on a
        // model whose id is "" changes that object's id to "a". Other mutations leave the model as
        // it is.
        return model.apply {
            when (mutation) {
                is SetValue<*> -> value = mutation.value as T
                is SetIdAndValue<*> -> {
                    id = mutation.id
                    value = mutation.value as T
                }
            }
        }
    }

    open fun formatValue(o: T): String {
        return o.toString()
    }

    override val modelState: ItemModel<T> get() = model

    override fun currentState(): ItemModel<T> = currentModel()

    fun state(): ItemModel<T> = currentState()
}
