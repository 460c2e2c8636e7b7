/*
 * Shared selector that reads a tag model's colour for the colour binding in TagViewObserver.
 */
package app.ui.items2

object TagColorSelector: (ItemSettingTagModel) -> Int {
    override fun invoke(model: ItemSettingTagModel) = model.color
}
