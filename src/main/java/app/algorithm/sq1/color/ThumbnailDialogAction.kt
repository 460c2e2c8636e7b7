/*
 * Shows a bottom-sheet grid of thumbnail shapes for the activity's size and sends the picked one
 * back. The size chooses both the candidate shapes and a model whose toJson renders each shape to
 * text for its grid item. ItemSelectHandler receives the items and the shapes in matching order.
 * ColorSelectedHandler forwards the chosen shape to the view model as SetThumbnail.
 */
package app.algorithm.sq1.color

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.gridItems
import com.milerix.app.R
import app.dialog.ItemSelectHandler
import app.dialog.SerializedTextItem
import cube.model.LayeredSideShape
import cube.model.LayeredTopShape
import cube.model.NxnFaceShape
import cube.model.NxnFullShape
import cube.model.NxnLayerShape
import cube.model.NxnSideShape
import cube.model.NxnTopShape
import cube.model.PuzzleSideShape
import cube.model.PuzzleTopShape
import cube.model.PyraminxShape
import cube.model.Shape
import cube.model.SvgSideShape
import cube.model.SvgTopShape
import cube.model.layered.LayeredCubeModel
import app.cube.model2.CubeStructure
import cube.model.puzzle.CubeModel
import app.model.layout.BeltadexModel
import app.cube.base.BaseRegister
import com.milerix.app.ui.algorithm.create.SetCaseColorActivity
import cube.model.svg.SvgPuzzleModel

internal class ThumbnailDialogAction(val owner: SetCaseColorActivity) : () -> Unit {

    override fun invoke() {

        val context = owner

        val type = context.size

        val action = ColorSelectedHandler(this)

        // Sizes 6 to 9 get puzzle-specific shapes. Any other size, e.g. 3, gets five NxN views
        // built with that size.
        val shapes: List<Shape> = when(type) {
            6 -> listOf(PyraminxShape())
            7 -> listOf(PuzzleTopShape(), PuzzleSideShape())
            8 -> listOf(SvgTopShape(), SvgSideShape())
            9 -> listOf(LayeredTopShape(), LayeredSideShape())
            else -> listOf(
                NxnFullShape(type),
                NxnTopShape(type),
                NxnSideShape(type),
                NxnFaceShape(type),
                NxnLayerShape(type)
            )
        }

        // Codes 0 to 5 map to CubeStructure of 2 to 7, so 1 gives 3. Unknown codes fall back to
        // CubeStructure(3).
        fun moveStructure(type: Int): BaseRegister<*, *> = when(type) {
            0 -> CubeStructure(2)
            1 -> CubeStructure(3)
            2 -> CubeStructure(4)
            3 -> CubeStructure(5)
            4 -> CubeStructure(6)
            5 -> CubeStructure(7)
            6 -> BeltadexModel(false)
            7 -> CubeModel()
            8 -> SvgPuzzleModel()
            9 -> LayeredCubeModel()
            else -> CubeStructure(3)
        }

        // A fresh model is built for every shape. Items and shapes keep the same order, so an
        // index into one also fits the other.
        val items = shapes.map { shape ->

            val str = moveStructure(type).toJson(shape)

            SerializedTextItem(str)
        }

        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).show {

            title(R.string.thumbnail)

            gridItems(
                items,
                selection = ItemSelectHandler(items, action, shapes)
            )
        }

    }
}
