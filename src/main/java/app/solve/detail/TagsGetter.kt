/*
 * Selector function returning the tag list of a SolveTagsModel.
 */
package app.solve.detail

import com.milerix.app.box.BriveRia

object TagsGetter : (SolveTagsModel)->List<BriveRia> {
    override fun invoke(model: SolveTagsModel): List<BriveRia> {
        return model.tags
    }
}
