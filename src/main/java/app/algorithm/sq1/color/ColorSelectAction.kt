/*
 * Handles a pick in a color template list dialog. An index equal to the template count opens the
 * add-template screen with the activity's size; any other index parses that template's
 * serialization and sends the model to the activity's view model as a SetTemplate event.
 */
package app.algorithm.sq1.color

import app.event.SetTemplate
import app.flow.algorithm.ModelFactory
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.box.ColorTemplate
import com.milerix.app.ui.algorithm.create.AddColorTemplateActivity
import com.milerix.app.ui.algorithm.create.SetCaseColorActivity

class ColorSelectAction(private val activity: SetCaseColorActivity, private val colorTemplates: List<ColorTemplate>) : (MaterialDialog, Int, CharSequence) -> Unit
{
    override fun invoke(dialog: MaterialDialog,
                        which: Int,
                        text: CharSequence)
    {
        when (which)
        {
            // the entry after the templates opens the template editor
            colorTemplates.size -> AddColorTemplateActivity.start(activity, activity.size)
            else            ->
            {
                // When ModelFactory yields no model, nothing is sent and the pick is ignored.
                ModelFactory.create(colorTemplates[which].serialization)?.model?.apply {
                    activity.viewModel().events.accept(SetTemplate(this))
                }
            }
        }
    }
}
