/*
 * Tracks which faces of a drawn puzzle the user has tapped and draws a small square marker on each
 * of them. A view hands it its face map through models, forwards its touch events to handleTouch
 * and calls drawIfSelected for each face while drawing. A press records the hit in selected and
 * selectedFace, and the matching release toggles that face in two index-aligned lists, then tells
 * listener. setFaceColor recolors every toggled face, and clearSelection empties all of this
 * state.
 */
package app.ui.watchface.select

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.flow.dpToPx
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.FaceMap

class FaceSelectionHelper<T: BaseRegister<*, *>> {
    var selected: Pair<ColorMap<*>, Piece>? = null
    var selectedFace: Face2? = null
    /**
     * Searched on each press; the owning views assign their own inherited map here, so helper and
     * view share one instance.
     */
    var models: HashMap<ColorMap<*>, FaceMap> = HashMap()
    var listener: ((Pair<ColorMap<*>, Piece>) -> Unit)? = null
    private val selectedFaces = mutableListOf<Face2>()
    /**
     * Kept at the same indices as selectedFaces: entry i holds the color map and piece of face i.
     */
    val selectedPairs = mutableListOf<Pair<ColorMap<*>, Piece>>()

    fun drawIfSelected(canvas: Canvas, paint: Paint, face: Face2): Boolean {
        val isSelected = selectedFaces.contains(face)
        if(isSelected) {
            val center = face.center()
            // Square of side 8 dp centered on the face; e.g. with center (100, 100) and dpToPx(4)
            // = 12 it spans 88..112 on both axes.
            canvas.drawRect(Rect((center.x - dpToPx(4)).toInt(), (center.y  - dpToPx(4)).toInt(),
                    (center.x + dpToPx(4)).toInt(), (center.y + dpToPx(4)).toInt()), paint)
        }
        return isSelected
    }

    fun handleTouch(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                if(models.isNotEmpty()) {
                    // The first face containing the point wins, in the map's iteration order;
                    // returning false on a miss means Android sends no further events of this
                    // gesture to the view.
                    models.forEach { pae ->
                        pae.value.colors.forEach { e ->
                            if(e.value.contains(event.x, event.y)) {
                                selected = Pair(pae.key, e.key)
                                selectedFace = e.value
                                return true
                            }
                        }
                    }
                }
                return false
            }
            MotionEvent.ACTION_UP -> {
                val sel = selected
                val face = selectedFace
                if(sel != null && face != null) {
                    // A second release on the same face removes it, so taps toggle; both lists
                    // change at the same index to stay aligned.
                    val ix = selectedFaces.indexOf(face)
                    if(ix < 0) {
                        selectedFaces.add(face)
                        selectedPairs.add(sel)
                    } else {
                        selectedFaces.removeAt(ix)
                        selectedPairs.removeAt(ix)
                    }
                    // Called on both add and remove, with the pair that was toggled.
                    listener?.invoke(sel)
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                selected = null
                selectedFace = null
            }
            MotionEvent.ACTION_MOVE -> {
                // True only when a face is pending and the pointer is now outside it, which drops
                // the pending hit so the release toggles nothing.
                if(selected != null && !(selectedFace?.contains(event.x, event.y) != false)) {
                    selected = null
                    selectedFace = null
                    return false
                }
                return true
            }
            else -> {
                return false
            }
        }
        return false
    }

    fun clearSelection() {
        selectedFaces.clear()
        selectedPairs.clear()
        selectedFace = null
        selected = null
    }

    fun setFaceColor(color: Int) {
        // Only changes each face's colorId; callers must redraw to show it.
        selectedFaces.forEach { f ->
            f.colorId = color
        }
    }
}
