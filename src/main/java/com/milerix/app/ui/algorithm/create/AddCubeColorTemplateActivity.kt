/*
 * Lets the user paint a CubeModel shown in a CubeView and turns it into JSON for saving. It
 * follows the same flow as the other template editors: initData builds or parses the model and
 * mounts the view, palette clicks call applyColor, and save calls encodeModel.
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
import com.milerix.base.algorithm.cube.CubeModel
import app.cube.model2.CubePiece
import app.ui.watchface.select.CubeView

class AddCubeColorTemplateActivity : AddColorTemplateActivity() {

    private lateinit var cubeColorView: CubeView

    override fun encodeModel(): String {
        return (cubeColorView.model as CubeModel).toJson(Case1Ratio(templateType))
    }

    override fun applyColor(color: ThemeColor) {
        cubeColorView.selectedList.forEach {
            val colorMap = it.first as ColorMap<*>
            val piece = it.second as Piece
            // Looks up the model's child with the selected coordinate; the as? and ?. skip the
            // paint when nothing matches.
            val first = (cubeColorView.model as CubeModel).childModels.values.find {
                (it as CubePiece<*>).coordinate == colorMap.coordinate
            } as? ColorMap<*>
            first?.paint(color, piece)
        }
        cubeColorView.setColor(color.resolveColor())
        cubeColorView.clearSelection()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val cubeModel = if (savedModel != null) {
            AlgorithmParser.create(savedModel!!) as CubeModel
        } else {
            // With no saved JSON, the model is built from the type; for example, type 1 gives
            // CubeModel(3). Parsed JSON that is not a CubeModel throws at the cast above.
            CubeModel(templateType + 2)
        }
        cubeColorView = CubeView(this, cubeModel)
        (findViewById<View>(R.id.colorLayout) as FrameLayout).addView(cubeColorView)
    }
}
