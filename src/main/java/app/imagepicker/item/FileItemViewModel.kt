/*
 * Makes the image picker's ImageItemViewModel usable here as FileItemViewModel.
 */
package app.imagepicker.item

typealias FileItemViewModel = app.picker.image.ImageItemViewModel
