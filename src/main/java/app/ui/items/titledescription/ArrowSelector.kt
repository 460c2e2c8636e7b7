/*
 * Picks the arrow flag from a TitleDescriptionModel for ArrowVisibilityBinder.
 */
package app.ui.items.titledescription

object ArrowSelector : (TitleDescriptionModel) -> Boolean {
    override fun invoke(model: TitleDescriptionModel): Boolean {
        return model.arrow
    }
}
