/*
 * Event carrying the chosen files; both finish observers close their activity when it arrives.
 */
package app.imagepicker

import java.io.File

data class ImageSelected(val images: List<File>)
