/*
 * Picks the uri out of an item state for the thumbnail binding.
 */
package app.picker.image

import android.net.Uri

object ImageUriSelector : (ItemImageModel) -> Uri {
    override fun invoke(p1: ItemImageModel): Uri {
        return p1.uri
    }
}
