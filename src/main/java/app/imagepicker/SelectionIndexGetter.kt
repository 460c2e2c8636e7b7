/*
 * Returns an ImagePickerModel's currentIndex, for use as a selector function.
 */
package app.imagepicker

object SelectionIndexGetter : (ImagePickerModel) -> Int {
  override fun invoke(i: ImagePickerModel): Int = i.currentIndex
}
