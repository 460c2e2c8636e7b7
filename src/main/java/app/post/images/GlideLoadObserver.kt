/*
 * On a Unit, loads the details' thumbnail from storage into the task's view, behind a rounded
 * divider-coloured placeholder. ImageLoadTask subscribes it on the main thread, and only for
 * non-empty thumbnails.
 */
package app.post.images

import app.flow.dpToPx
import app.flow.thumbStorageRef
import app.glide.createRoundedDrawable
import app.glide.getGlideManager
import app.model2.ItemDetails
import app.theme.ThemeManager
import io.reactivex.functions.Consumer

class GlideLoadObserver(
    private val task: ImageLoadTask,
    private val details: ItemDetails
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        task.view.context.getGlideManager().asBitmap()
            .placeholder(createRoundedDrawable(ThemeManager.current().dividerColor, dpToPx(2)))
            .load(details.thumbnail.thumbStorageRef())
            .into(task.view)
    }
}
