/*
 * A getter passed to bindData that returns the title an AlgorithmTitleModel computed at
 * construction.
 */
package app.box.casestats

import android.text.SpannedString

object TitleGetter : (AlgorithmTitleModel) -> SpannedString {

    override fun invoke(model: AlgorithmTitleModel): SpannedString {
        return model.title
    }
}
