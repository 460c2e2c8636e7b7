/*
 * Holds the state of one tag row, built from a BriveRia, and keeps it in step with app-wide
 * BriveRiaModified events. transformMutations merges in only the events whose tag sid matches this
 * row's id, and reduce copies the tag's colour, name and remark onto the existing state object.
 */
package app.ui.items2

import app.store.list.state
import app.event.BriveRiaModified
import app.flow.toObservable
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import com.milerix.app.box.BriveRia
import io.reactivex.Observable

class BriveRiaModel(tag: BriveRia) : ItemViewModel<ViewModelState>() {

    /**
     * Built once from the constructor tag; defaultModel and model() both return this instance, so
     * in-place updates from reduce show up through either.
     */
    val model = ItemSettingTagModel(
            id = tag.sid,
            color = tag.color,
            name = tag.name,
            remark = tag.remark
    )

    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        // Throws ClassCastException if the state is anything other than an ItemSettingTagModel.
        state as ItemSettingTagModel
        when (mutation) {
            is BriveRiaModified -> {
                val tag = mutation.tag
                // The state is changed in place and the same reference is returned, so no new
                // state object is ever produced; id is never changed here.
                state.apply {
                    color = tag.color
                    name = tag.name
                    remark = tag.remark
                }
            }
        }
        return state
    }

    /**
     * The sid filter reads the current state on each event, so a modification of a tag with sid 5
     * reaches only the row whose id is 5.
     */
    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Only modifications of this item's tag are merged in
        return Observable.merge(
                mutation,
                toObservable(BriveRiaModified::class.java)
                        .filter { it.tag.sid == state<ItemSettingTagModel>().id }
        )
    }

    override fun defaultModel(): ViewModelState = model

    // The row's tag state; reduce changes this same object in place
    fun model(): ItemSettingTagModel = model
}
