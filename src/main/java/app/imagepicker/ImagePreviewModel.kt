/*
 * Preview state holding the shown uris, selected count, current index and a checked flag, all
 * mutable except paths.
 */
package app.imagepicker

import android.net.Uri
import app.store2.ViewModelState

data class ImagePreviewModel(
    val paths: List<Uri>,
    var count: Int,
    var index: Int,
    var checked: Boolean
) : ViewModelState
