/*
 * Picks the content string out of the centered text model.
 */
package app.feed.text

internal object ContentSelector:	 (ItemCenterTextModel) -> String {
  override fun invoke(model: ItemCenterTextModel): String = model.content
}
