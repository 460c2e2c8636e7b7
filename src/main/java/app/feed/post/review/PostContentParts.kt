package app.feed.post.review

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.event.AddImages
import app.imagepicker.ImagePicker
import app.store2.ViewBinding
import app.store2.ViewEvent
import app.store2.ViewModelState
import com.jakewharton.rxbinding2.view.clicks
import com.milerix.app.R
import com.milerix.app.ui.feed.post.PostContentFragment
import io.reactivex.Observable

/** At most this many images go with one post part. */
private const val MAX_IMAGES = 9

/**
 * What the layout helpers of a post content editor work on: the fragment.
 */
class LayoutScope(val fragment: PostContentFragment)

/**
 * Clicks on the add-image tile of a post content editor.
 */
class ImageClickHandler(private val fragment: PostContentFragment) : (ImageView) -> Observable<Unit> {
    override fun invoke(view: ImageView): Observable<Unit> = view.clicks()
}

/**
 * Opens the image picker for as many images as the editor still takes; the picked paths are
 * added to the editor.
 */
class ImagePickerOpener(private val fragment: PostContentFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity ?: return
        val model = fragment.viewModel.currentModel() as PostContentModel
        ImagePicker.count = MAX_IMAGES - model.images.size
        ImagePicker.showVideo = false
        ImagePicker.showSourceDialog = true
        ImagePicker.cropEnabled = false
        ImagePicker.isPicking = false
        ImagePicker.onPicked = { paths -> fragment.viewModel.events.onNext(AddImages(paths)) }
        ImagePicker.showPickerOptions(activity)
    }
}

/** Whether the editor has no picked images. */
class EmptyImagesCheck private constructor() : (ViewModelState) -> Boolean {
    override fun invoke(model: ViewModelState): Boolean = (model as PostContentModel).images.isEmpty()

    companion object {
        val instance = EmptyImagesCheck()
    }
}

/** The number of picked images of the editor. */
class ImageCountMapper private constructor() : (ViewModelState) -> Int {
    override fun invoke(model: ViewModelState): Int = (model as PostContentModel).images.size

    companion object {
        val instance = ImageCountMapper()
    }
}

/** The picked images of the editor, in order. */
class ImagesMapper private constructor() : (ViewModelState) -> List<String> {
    override fun invoke(model: ViewModelState): List<String> = (model as PostContentModel).images

    companion object {
        val instance = ImagesMapper()
    }
}

/** Shows the picked images in the editor's grid. */
class ImageGridUpdater(private val fragment: PostContentFragment) : (List<String>) -> Unit {
    override fun invoke(images: List<String>) {
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as PostContentFragment.ImageAdapter
        adapter.items = images.toMutableList()
        adapter.notifyDataSetChanged()
    }
}

/**
 * The add-image hint row shows only while no image is picked.
 */
class AddContentVisibilityUpdater(private val fragment: PostContentFragment) : (Boolean) -> Unit {
    override fun invoke(empty: Boolean) {
        val view = fragment.view ?: return
        val visibility = if (empty) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.addImage).visibility = visibility
        view.findViewById<View>(R.id.addContent).visibility = visibility
    }
}

/**
 * Adds a view event to the binding; the same as addEvent.
 */
fun <T, V : View> ViewBinding<T, V>.event(init: ViewEvent<T, V>.() -> Unit) = addEvent(init)

/**
 * A view of the editor by id; null without a view.
 */
@Suppress("FunctionName")
fun PostContentFragment.`_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)
