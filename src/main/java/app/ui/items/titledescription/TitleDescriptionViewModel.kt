/*
 * Builds its TitleDescriptionModel once, and modelState returns that same instance, typed so
 * binders read it without a cast.
 */
package app.ui.items.titledescription

import app.store.list.ItemViewModel
import app.store2.ViewModelState

class TitleDescriptionViewModel(id: String, title: String, description: String, arrow: Boolean) : ItemViewModel<TitleDescriptionModel>() {

    private val model = TitleDescriptionModel(id, title, description, arrow)

    override val modelState: TitleDescriptionModel
        get() = model
}
