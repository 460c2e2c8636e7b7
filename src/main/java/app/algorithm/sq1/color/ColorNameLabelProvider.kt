package app.algorithm.sq1.color

import app.flow.algorithm.CaseShape
import com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity

internal class ColorNameLabelProvider(private val owner: SetSQ1ColorActivity) : (SetCaseColorModel) -> String {

    override fun invoke(layout: SetCaseColorModel): String {

        // The passed state is ignored; the label is the current shape's turns, joined with ", ".
        val patternsBuffer = CaseShape(owner.viewModel.currentModel.shape).steps

        return patternsBuffer.joinToString(transform = ItemTextSelector)
    }
}
