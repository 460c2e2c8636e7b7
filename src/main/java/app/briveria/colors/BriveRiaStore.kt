/*
 * Holds the form state for a BriveRia. The initial model copies the given tag's fields. When there
 * is no tag, it uses empty strings and the theme's primary color. The reduce method applies name,
 * remark and color mutations to the model.
 */
package app.briveria.colors

import app.event.SetIntValue
import app.event.SetName
import app.event.SetRemark
import app.flow.BaseEventController
import app.store2.Mutation
import app.store2.ViewModelState
import com.milerix.app.box.BriveRia
import app.theme.ThemeManager

class BriveRiaStore(tag: BriveRia?
                           ) : BaseEventController<CreateBriveRiaModel>() {

    override fun defaultModel(): CreateBriveRiaModel {
        return initialState

    }
    val initialState: CreateBriveRiaModel =
        CreateBriveRiaModel(
            id =tag?.sid?:"",
            name =tag?.name?:"",
            color = tag?.color?:ThemeManager.theme.primaryColor,
            remark = tag?.remark ?: ""
        )

    /**
     * The passed model is changed in place, and that same instance is returned. A mutation of any
     * other type leaves the model unchanged.
     */
    public override fun reduce(current: CreateBriveRiaModel, mutation: Mutation): CreateBriveRiaModel {
        val currentModel = current as CreateBriveRiaModel
        if (mutation is SetName) {
            currentModel.name = mutation.name
        } else if (mutation is SetRemark) {
            currentModel.remark = mutation.remark
        } else if (mutation is SetIntValue) {
            currentModel.color = mutation.value
        }

        return currentModel
    }
}
