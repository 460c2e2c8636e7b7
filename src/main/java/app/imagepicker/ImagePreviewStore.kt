/*
 * Store for the preview screen, starting from a model built from the given paths and ImagePicker's
 * current selection. SetIndex actions become a checked-flag update followed by the index change.
 * SetChecked events posted on the shared EventBus are merged into the same mutation stream. The
 * reducer edits the current model in place.
 */
package app.imagepicker

import android.net.Uri
import app.store2.BoundModelViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

class ImagePreviewStore(paths: List<Uri>, position: Int) : BoundModelViewModel<ImagePreviewModel>() {

    override fun defaultModel(): ImagePreviewModel = initialModel

    /**
     * position must be a valid index into paths, or building this model throws.
     */
    val initialModel: ImagePreviewModel = ImagePreviewModel(
        paths,
        ImagePicker.selectedUris.size,
        position,
        ImagePicker.selectedUris.any { it.first == paths[position] })

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        return when (event) {

            is SetIndex -> Observable.just(
                SetPreviewChecked(ImagePicker.selectedUris.any {
                    it.first ==
                            (currentModel as ImagePreviewModel).paths[event.index]
                }),
                event
            )

            else -> {
                // Other actions go to the base handler for its side effects only; its result is
                // discarded and no mutation is emitted.
                super.handleEvent(event)
                Observable.empty()
            }
        }
    }

    override fun reduce(model: ImagePreviewModel, mutation: Mutation): ImagePreviewModel =
        (model as ImagePreviewModel).apply {
            when (mutation) {

                is SetPreviewChecked -> {
                    checked = mutation.checked
                }
                is SetIndex -> {
                    index = mutation.index
                }
                is SetChecked -> {
                    // The count is re-read from the global selection rather than carried in the
                    // event.
                    count = ImagePicker.selectedUris.size
                    checked = mutation.checked
                }
            }

        }

    override fun transformMutations(
        mutation: Observable<Mutation>
    ): Observable<Mutation> {
        // A SetChecked posted on the EventBus from anywhere reaches this reducer alongside the
        // store's own mutations.
        return Observable.merge(
            mutation,
            EventBus.eventsOfType(SetChecked::class.java)
        )
    }
}
