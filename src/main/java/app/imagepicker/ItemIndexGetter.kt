/*
 * Extracts an ImagePreviewModel's index, for use as a selector function.
 */
package app.imagepicker

object ItemIndexGetter : (ImagePreviewModel) -> Int {
  override fun invoke(i: ImagePreviewModel): Int = i.index
}
