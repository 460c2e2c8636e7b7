/*
 * Mutable picker state: the chosen album index (-1 before any choice), the selected count and the
 * loaded albums.
 */
package app.imagepicker

import app.store2.ViewModelState

data class ImagePickerModel(
    var currentIndex: Int = -1,
    var count: Int = 0,
    var albums: List<Album> = emptyList()
) : ViewModelState;
