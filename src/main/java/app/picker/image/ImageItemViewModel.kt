/*
 * Holds the state of one picker image: its uri and whether it is selected. The initial selected
 * flag comes from ImagePicker's selection, and later SetChecked events from EventBus that name the
 * same uri are merged into the mutation stream. reduce applies them by flipping the flag.
 */
package app.picker.image

import android.net.Uri
import app.imagepicker.EventBus
import app.imagepicker.ImagePicker
import app.imagepicker.SetChecked
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import io.reactivex.Observable

class ImageItemViewModel(path: Uri) : ItemViewModel<ItemImageModel>() {
    private val model: ItemImageModel

    /**
     * Computed once at construction, so a SetChecked event is needed for later changes to show.
     */
    init {
        val checked = ImagePicker.selectedUris.any {
            it.first == path
        }
        model = ItemImageModel(path, checked)
    }

    override fun initialState(): ItemImageModel {
        return model
    }

    override fun reduce(state: ItemImageModel, mutation: Mutation): ItemImageModel {
        state as ItemImageModel
        if (mutation is SetChecked) {
            // The flag is changed in place and the same state instance is returned.
            state.selected = mutation.checked
        }
        return state
    }
    override fun mutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Only check events for this item's image
        val checked = EventBus.eventsOfType(SetChecked::class.java).filter {
            it.uri == (currentState() as ItemImageModel).uri
        }
        return Observable.merge(checked,mutation)
    }
}
