// Stand-in for VectorMaster's PathModel (com.sdsmdg.harjot.vectormaster.models), which is not
// served: one <path> of a vector drawable, with colours the app may change before drawing.
package com.sdsmdg.harjot.vectormaster.models

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

class PathModel(val name: String?, val path: Path) {
    var fillColor: Int = 0
    var strokeColor: Int = 0
    var strokeWidth: Float = 0f
    var fillAlpha: Float = 1f
    var strokeAlpha: Float = 1f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun draw(canvas: Canvas) {
        if (fillColor != 0) {
            paint.style = Paint.Style.FILL
            paint.color = fillColor
            paint.alpha = (android.graphics.Color.alpha(fillColor) * fillAlpha).toInt()
            canvas.drawPath(path, paint)
        }
        if (strokeColor != 0 && strokeWidth > 0f) {
            paint.style = Paint.Style.STROKE
            paint.color = strokeColor
            paint.alpha = (android.graphics.Color.alpha(strokeColor) * strokeAlpha).toInt()
            paint.strokeWidth = strokeWidth
            canvas.drawPath(path, paint)
        }
    }
}
