/*
 * Takes a picked color and pushes it into the host view model as a SetIntNullValue action.
 */
package app.ui.algorithm.settings

import app.event.SetIntNullValue

class ColorSelected(val owner: ShowColorPicker) : (Int) -> Unit {
    override fun invoke(selectedColor: Int) {
        // SetIntNullValue is the mutation that CreateTagFeature.reduce stores into the model's
        // color.
        owner.owner.host.viewModel().action.accept(SetIntNullValue(selectedColor))
    }
}
