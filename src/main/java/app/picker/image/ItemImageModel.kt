/*
 * State of one image tile; selected is a var so reduce can change it in place.
 */
package app.picker.image

import android.net.Uri
import app.store2.ViewModelState

data class ItemImageModel(
        val uri: Uri, var selected: Boolean
) : ViewModelState
