/*
 * Lets the user paint an SQ1Model shown in a WatchFaceGridView and turns it into JSON for saving.
 * initData parses the saved JSON or builds a default SQ1Model and mounts the view. Palette clicks
 * reach applyColor, and save calls encodeModel.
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
import com.milerix.base.algorithm.sq1.SQ1Model
import app.puzzle.core.model.svg.SquarePiece as Sq1Piece
import app.ui.watchface.select.WatchFaceGridView

class AddSQ1ColorTemplateActivity : AddColorTemplateActivity() {
    private lateinit var cubeColorView: WatchFaceGridView
    /**
     * Despite the blank line, this annotation applies to encodeModel below.
     */
    @ExperimentalUnsignedTypes

    override fun encodeModel(): String {
        return (cubeColorView.model as SQ1Model).toJson(Case1Ratio(templateType))
    }

    override fun applyColor(color: ThemeColor) {
        cubeColorView.selectedList.forEach {
            val colorMap = it.first as ColorMap<*>
            val piece = it.second as Piece
            // Each selected coordinate is matched to the model's own child, so the painted piece
            // is the one encodeModel later serializes. Unmatched selections are skipped.
            val first = (cubeColorView.model as SQ1Model).childModels.values.find {
                (it as Sq1Piece).coordinate == colorMap.coordinate
            } as? ColorMap<*>
            first?.paint(color, piece)
        }
        cubeColorView.setColor(color.resolveColor())
        // Unlike the cube and Beltadex editors, this view is cleared with reset rather than
        // clearSelection.
        cubeColorView.reset()
    }

    @ExperimentalUnsignedTypes
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        val svgModel = if (savedModel != null) {
            AlgorithmParser.create(savedModel!!) as SQ1Model
        } else {
            SQ1Model()
        }
        cubeColorView = WatchFaceGridView(this, svgModel)
        (findViewById<View>(R.id.colorLayout) as FrameLayout).addView(cubeColorView)
    }
}
