package app.dodecahedron.layout

import android.content.Context
import android.graphics.RectF
import com.cube.puzzle.app.geometry.Arrow2
import app.flow.algorithm.geometry.Point2
import app.cube.model.CubeModel

open class ArrowRingLayout(context: Context, model: CubeModel, arrows: List<Arrow2>, size: Int) : DodecahedronPresenter(context, model, arrows) {

    init {
        val centerX = (size / 2).toFloat()
        var startX = centerX*0.30f
        var startY = centerX*0.30f

        val cFloat = 0.02*(size / 2)
        val rFloat = 0.04*(size / 2)
        val endX = startX + centerX*(1-2*0.30f)
        val endY = endX
        val topRectangle = RectF((startX + cFloat).toFloat(), (startY - rFloat).toFloat(), (endX + cFloat).toFloat(), (endY - rFloat).toFloat())

        val rectPoints = pointsOnRect(topRectangle, 5)

        setUp(buildFaces(rectPoints, 5))

        setUp1(buildFaces(rectPoints, 2))

        setUp2(buildFaces(rectPoints, 3))

        setUp3(buildFaces(rectPoints, 4))

        setUp4(buildFaces(rectPoints, 0))

        setUp5(buildFaces(rectPoints, 1))

        setDown(reorderFaces(getUp()?.map { it?.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) }))

        setDown1(reorderFaces(getUp3()?.map { it?.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) }))

        setDown2(reorderFaces(getUp2()?.map { it?.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) }))

        setDown3(reorderFaces(getUp1()?.map { it?.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) }))

        setDown4(reorderFaces(getUp5()?.map { it?.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) }))

        setDown5(reorderFaces(getUp4()?.map { it?.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) }))

        setupSurfaces()
    }

}
