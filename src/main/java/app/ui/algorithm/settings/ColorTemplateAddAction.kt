/*
 * A one-string callback that ignores its argument and opens the add-color-template screen for the
 * stored template id.
 */
package app.ui.algorithm.settings

import com.milerix.app.ui.algorithm.create.AddColorTemplateActivity

class ColorTemplateAddAction(private val presenter: ColorTemplateHost, private val templateId: Int) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        AddColorTemplateActivity.start(presenter.activity, templateId)
    }
}
