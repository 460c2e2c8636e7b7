/*
 * Lets the user paint a SkewbModel shown in a WatchFaceListView and turns it into JSON for saving.
 * initData parses the saved JSON or builds a default SkewbModel. Palette clicks reach applyColor,
 * and save calls encodeModel on the same model instance.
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
import app.cube.moves.PieceModel2
import com.milerix.base.algorithm.skewb.SkewbModel
import app.ui.watchface.select.WatchFaceListView

class AddSkewbColorTemplateActivity : AddColorTemplateActivity() {

    private lateinit var cubeColorView: WatchFaceListView


    override fun encodeModel(): String {
        return (cubeColorView.model as SkewbModel).toJson(Case1Ratio(templateType))
    }

    @ExperimentalUnsignedTypes
    override fun applyColor(color: ThemeColor) {
        cubeColorView.selectedList.forEach {
            val colorMap = it.first as ColorMap<*>
            val piece = it.second as Piece
            // Children are cast to PieceModel2 during the search, so a child of another type
            // checked before the match throws. No match skips painting.
            val first = (cubeColorView.model as SkewbModel).childModels.values.find {
                (it as PieceModel2<*>).coordinate == colorMap.coordinate
            } as? ColorMap<*>
            first?.paint(color, piece)
        }
        // The view's color is updated once, after every selected piece has been painted in the
        // model.
        cubeColorView.setColor(color.resolveColor())
        cubeColorView.reset()
    }

    @ExperimentalUnsignedTypes
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val cubeModel = if (savedModel != null) {
            // A saved string that does not parse to a SkewbModel throws at this cast.
            AlgorithmParser.create(savedModel!!) as SkewbModel
        } else {
            SkewbModel()
        }
        cubeColorView = WatchFaceListView(this, cubeModel)
        (findViewById<View>(R.id.colorLayout) as FrameLayout).addView(cubeColorView)
    }
}
