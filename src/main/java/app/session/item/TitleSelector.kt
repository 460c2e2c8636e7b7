/*
 * Selects the title from an ItemSessionModel so ItemViewBinder can bind it.
 */
package app.session.item

object TitleSelector : (ItemSessionModel) -> String {
    override fun invoke(model: ItemSessionModel): String {
        return model.title
    }
}
