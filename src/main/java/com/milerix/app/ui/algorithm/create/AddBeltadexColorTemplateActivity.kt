/*
 * Lets the user paint a BeltadexModel shown in a SquareOutlineView and turns it into JSON for
 * saving. initData parses the saved JSON, or else builds BeltadexModel(false), and mounts the view
 * in the colorLayout frame. Palette clicks then reach applyColor, and the base activity calls
 * encodeModel on save.
 */
package com.milerix.app.ui.algorithm.create

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.milerix.app.R
import com.milerix.base.algorithm.AlgorithmParser
import app.flow.algorithm.Case1Ratio
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.cube.base.ThemeColor
import app.model.layout.PieceGroup
import com.milerix.base.algorithm.beltadex.BeltadexModel
import app.ui.watchface.select.SquareOutlineView

class AddBeltadexColorTemplateActivity : AddColorTemplateActivity() {

    private lateinit var cubeColorView: SquareOutlineView


    override fun encodeModel(): String {
        // Serializes the same model instance the view holds, so colors painted through applyColor
        // are included.
        return (cubeColorView.model as BeltadexModel).toJson(Case1Ratio(templateType))
    }

    override fun applyColor(color: ThemeColor) {
        cubeColorView.selectedList.forEach {
            val colorMap = it.first as ColorMap<*>
            val piece = it.second as Piece
            // Matches by coordinate against the model's own children. A non-PieceGroup child
            // checked before the match makes the cast throw, and no match leaves that selection
            // unpainted.
            val first = (cubeColorView.model as BeltadexModel).childModels.values.find {
                (it as PieceGroup<*>).coordinate == colorMap.coordinate
            } as? ColorMap<*>
            first?.paint(color, piece)
        }
        cubeColorView.setColor(color.resolveColor())
        cubeColorView.clearSelection()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val beltadexModel = if (savedModel != null) {
            // The cast throws if the saved string does not parse to a BeltadexModel.
            AlgorithmParser.create(savedModel!!) as BeltadexModel
        } else {
            BeltadexModel(false)
        }
        cubeColorView = SquareOutlineView(this, beltadexModel)
        (findViewById<View>(R.id.colorLayout) as FrameLayout).addView(cubeColorView)
    }
}
