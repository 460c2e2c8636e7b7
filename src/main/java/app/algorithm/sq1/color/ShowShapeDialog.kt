/*
 * Offers a bottom-sheet grid of the shapes compatible with the current model's solution, and shows
 * nothing when the model has no solution. For each shape, a scratch SvgPuzzleModel takes the
 * current pieces. It then walks the shape's steps followed by the solution algorithms and inverts
 * each step onto the scratch model. A step with no piece cycles rejects the shape. Survivors are
 * passed to ShapeSelectListener together with their serialized prefixes.
 */
package app.algorithm.sq1.color

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.gridItems
import com.milerix.app.R
import app.flow.algorithm.CaseShape
import app.model2.SvgPuzzleModel
import app.dialog.SerializedTextItem

class ShowShapeDialog(
    private val owner: SolutionHolder
) : () -> Unit {
    override fun invoke() {
        with(owner) {
            val sqColor = activity.model.value
            sqColor.solution?.let { endSolutions ->
                val shapes = CaseShape.shapes
                // allowed and serialized grow in step, so grid item i corresponds to allowed[i].
                val allowed = ArrayList<CaseShape>()
                val serialized = ArrayList<String>()
                for (shape in shapes) {
                    val possible = shape.steps + endSolutions.algorithms
                    var hasCycles = false
                    val temp = SvgPuzzleModel()
                    temp.pieces = activity.model.value.pieces
                    for (step in possible) {
                        // Zero-count steps neither reject the shape nor change the scratch model.
                        if (step.count == 0) {
                            continue
                        }
                        // a step that cannot be applied rules the shape out
                        hasCycles = temp.getPieceCycles(step).isEmpty()

                        // Breaking leaves hasCycles true, which drops the shape at the check
                        // below.
                        if (hasCycles) {
                            break
                        }
                        temp.inverse(step)
                    }
                    // A shape whose step list and solution algorithms are all empty or zero-count
                    // is kept, because hasCycles stays false.
                    if (!hasCycles) {
                        allowed.add(shape)
                        // The prefix is read after all inversions, using the current model's
                        // colors.
                        serialized.add(temp.getPrefix(activity.model.value.colors))
                    }
                }
                val data = serialized.map { item ->
                    SerializedTextItem(item)
                }
                val selectListener = ShapeSelectListener(activity, data, allowed)

                val dialog = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT))
                dialog.title(R.string.shape, null)
                dialog.gridItems(data, selection = selectListener)
                dialog.show()
            }
        }
    }
}
