/*
 * Derives twelve face groups from one square placed by size. Six upper groups are built from
 * polygon points fitted in that square. Six lower groups are upper groups turned 180 degrees about
 * one pivot and passed through reorderFaces. setupSurfaces runs last, after every group is set.
 */
package app.dodecahedron.layout

import android.content.Context
import android.graphics.RectF
import com.cube.puzzle.app.geometry.Arrow2
import com.cube.puzzle.app.geometry.Point2
import app.cube.model.CubeModel

open class ArrowRingLayout(context: Context, model: CubeModel, arrows: List<Arrow2>, size: Int) : DodecahedronPresenter(context, model, arrows) {

    init {
        val centerX = (size / 2).toFloat()
        var startX = centerX*0.30f
        var startY = centerX*0.30f

        // Example, size 1000: centerX 500, square spans 150 to 350 on both axes, shifted by cFloat
        // 10 right and rFloat 20 up, giving RectF(160, 130, 360, 330).
        val cFloat = 0.02*(size / 2)
        val rFloat = 0.04*(size / 2)
        val endX = startX + centerX*(1-2*0.30f)
        val endY = endX
        val topRectangle = RectF((startX + cFloat).toFloat(), (startY - rFloat).toFloat(), (endX + cFloat).toFloat(), (endY - rFloat).toFloat())

        val rectPoints = polygonPoints(topRectangle, 5)

        up = buildFaces(rectPoints, 5)

        up1 = buildFaces(rectPoints, 2)

        up2 = buildFaces(rectPoints, 3)

        up3 = buildFaces(rectPoints, 4)

        up4 = buildFaces(rectPoints, 0)

        up5 = buildFaces(rectPoints, 1)

        // Pivot is (centerX, size/4), so (500, 250) for size 1000. Pairs are down-up, down1-up3,
        // down2-up2, down3-up1, down4-up5 and down5-up4.
        down = reorderFaces(up?.map { it.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) })

        down1 = reorderFaces(up3?.map { it.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) })

        down2 = reorderFaces(up2?.map { it.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) })

        down3 = reorderFaces(up1?.map { it.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) })

        down4 = reorderFaces(up5?.map { it.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) })

        down5 = reorderFaces(up4?.map { it.rotate(Point2(centerX, ((size / 2) / 2).toFloat()),180) })

        setupSurfaces()
    }

}
