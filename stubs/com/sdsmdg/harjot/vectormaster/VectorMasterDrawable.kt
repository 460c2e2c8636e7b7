// Stand-in for VectorMaster's VectorMasterDrawable (com.sdsmdg.harjot.vectormaster), which is not
// served: reads a <vector> drawable resource into groups and paths that can be looked up by name,
// recoloured, and drawn scaled to the drawable's bounds.
package com.sdsmdg.harjot.vectormaster

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.PathParser
import com.sdsmdg.harjot.vectormaster.models.GroupModel
import com.sdsmdg.harjot.vectormaster.models.PathModel
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the vector XML once at construction, keeping a stack of open groups so that each group
 * and path is attached to its enclosing group in document order. The intrinsic size is the width
 * and height attributes times screen density, falling back to the viewport size when those
 * attributes are absent. draw() scales the viewport onto the bounds and draws nothing while either
 * viewport side is zero or less.
 */
class VectorMasterDrawable(private val context: Context, resId: Int) : Drawable() {

    private val root = GroupModel(null)
    private var viewportWidth = 0f
    private var viewportHeight = 0f
    private var width = 0
    private var height = 0

    init {
        val parser = context.resources.getXml(resId)
        val stack = ArrayDeque<GroupModel>()
        stack.addLast(root)
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "vector" -> {
                        viewportWidth = number(parser.attr("viewportWidth"), 0f)
                        viewportHeight = number(parser.attr("viewportHeight"), 0f)
                        val density = context.resources.displayMetrics.density
                        width = (number(parser.attr("width"), viewportWidth) * density).toInt()
                        height = (number(parser.attr("height"), viewportHeight) * density).toInt()
                    }
                    "group" -> {
                        val group = GroupModel(parser.attr("name"))
                        group.translateX = number(parser.attr("translateX"), 0f)
                        group.translateY = number(parser.attr("translateY"), 0f)
                        group.rotation = number(parser.attr("rotation"), 0f)
                        group.pivotX = number(parser.attr("pivotX"), 0f)
                        group.pivotY = number(parser.attr("pivotY"), 0f)
                        group.scaleX = number(parser.attr("scaleX"), 1f)
                        group.scaleY = number(parser.attr("scaleY"), 1f)
                        stack.last().groupModels.add(group)
                        stack.last().children.add(group)
                        stack.addLast(group)
                    }
                    "path" -> {
                        val data = parser.attr("pathData") ?: ""
                        val path = PathModel(parser.attr("name"), PathParser.createPathFromPathData(data))
                        path.fillColor = color(parser.attr("fillColor"))
                        path.strokeColor = color(parser.attr("strokeColor"))
                        path.strokeWidth = number(parser.attr("strokeWidth"), 0f)
                        path.fillAlpha = number(parser.attr("fillAlpha"), 1f)
                        path.strokeAlpha = number(parser.attr("strokeAlpha"), 1f)
                        stack.last().pathModels.add(path)
                        stack.last().children.add(path)
                    }
                }
            } else if (event == XmlPullParser.END_TAG && parser.name == "group") {
                stack.removeLast()
            }
            event = parser.next()
        }
        parser.close()
    }

    // A missing name fails here, as a null result would at the caller.
    fun getPathModelByName(name: String): PathModel =
        root.getPathModelByName(name) ?: throw NoSuchElementException("no path named $name")

    fun getGroupModelByName(name: String): GroupModel =
        root.getGroupModelByName(name) ?: throw NoSuchElementException("no group named $name")

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (viewportWidth <= 0f || viewportHeight <= 0f) return
        val save = canvas.save()
        canvas.translate(b.left.toFloat(), b.top.toFloat())
        canvas.scale(b.width() / viewportWidth, b.height() / viewportHeight)
        root.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private fun XmlPullParser.attr(name: String): String? = getAttributeValue(ANDROID_NS, name)

    // Values come as literals ("24.0", "24.0dip") from compiled XML.
    private fun number(value: String?, default: Float): Float {
        if (value == null) return default
        val digits = value.takeWhile { it.isDigit() || it == '.' || it == '-' }
        return digits.toFloatOrNull() ?: default
    }

    // A colour is a literal (#rgb, #argb, #rrggbb, #aarrggbb) or a reference (@id) to a colour resource.
    private fun color(value: String?): Int {
        if (value.isNullOrEmpty()) return 0
        if (value.startsWith("@")) {
            val id = value.substring(1).toIntOrNull() ?: context.resources.getIdentifier(value.substring(1), null, context.packageName)
            return if (id != 0) ContextCompat.getColor(context, id) else 0
        }
        if (value.startsWith("#") && (value.length == 4 || value.length == 5)) {
            val expanded = value.substring(1).map { "$it$it" }.joinToString("")
            return Color.parseColor("#$expanded")
        }
        return try { Color.parseColor(value) } catch (e: IllegalArgumentException) { 0 }
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
