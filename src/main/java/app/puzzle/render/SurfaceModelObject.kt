/*
 * Holds the face meshes of a color model as the children of one Rajawali object. build replaces
 * those children, taking the faces from getItems or creating one per model color key in descending
 * mask order, and sets culling and blending from renderMode and doubleSided. applyMaterials reads
 * the same list, so it does nothing before build.
 */
package app.puzzle.render

import android.opengl.GLES20
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.cube.base.ThemeColor
import org.rajawali3d.Object3D
import org.rajawali3d.materials.Material

abstract class SurfaceModelObject<T : ColorMap<S>, S: Piece>(
    var model: T,
    protected val renderMode: Int,
    protected val doubleSided: Boolean
) : Object3D() {

    protected var faceList: List<FaceStep> = listOf()

    // The faces as the renderer reads them
    val pieces: List<FaceStep> get() = faceList

    fun applyMaterials(value: (MaterialKey) -> Material) {
        // A front's key uses TransparentTheme when doubleSided and the face's own color otherwise;
        // fronts pass true as the last key argument and backs pass false.
        faceList.forEach {
            it.front.setMaterial(
                value(
                    if(doubleSided) MaterialKey(
                        ThemeColor.TransparentTheme, it.index, true
                    ) else MaterialKey(
                        it.color, it.index, true
                    )
                )
            )
            // Mode 1 gives backs the default piece color and mode 2 their own color; any other
            // mode yields null, which leaves the back's material unchanged.
            when (renderMode) {
                1 -> {
                    value(
                        MaterialKey(ThemeColor.DefaultPieceColor, it.index, false)
                    )
                }
                2 -> {
                    value(
                        MaterialKey(it.color, it.index, false)
                    )
                }
                else -> null
            }?.let { m -> it.back.setMaterial(m) }
        }
    }

    open fun createItem(surface: S): FaceStep = createFace(surface)

    /**
     * The face for one sticker, for pieces that name it createFace; one of the two must be
     * overridden.
     */
    open fun createFace(surface: Piece): FaceStep = error("no face for $surface")

    /**
     * The JVM name is changed because the model property already produces a getModel() accessor.
     */
    @JvmName("currentModel")
    fun getModel(): T = model

    open fun getItems() : List<FaceStep>? = null

    private class SurfaceDepthComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // The arguments are swapped, so pieces with larger masks sort first.
            return compareValues((o2 as Piece).getMask(), (o1 as Piece).getMask())
        }
    }

    fun colorOf(surface: S) = model.colors[surface] ?: ThemeColor.GreyTheme

    fun build() {
        // The old faces are detached before faceList is replaced. The back condition mirrors the
        // one used when adding, so only backs that were attached are removed.
        faceList.forEach {
            removeChild(it.front)
            if(!doubleSided && renderMode != 3 && renderMode != 0) removeChild(it.back)
        }
        // An override of getItems takes precedence over building faces from the model's colors.
        faceList = getItems() ?: model.colors.keys.sortedWith(SurfaceDepthComparator()).map {
            createItem(it)
        }
        faceList.forEach {
            super.addChild(it.front)
            it.front.apply {
                // Fronts are back-sided only in mode 3 for single-sided models; double-sided
                // fronts are alpha-blended and do not write depth.
                setBackSided(renderMode == 3 && !doubleSided)
                if(doubleSided) {
                    setTransparent(true)
                    setBlendingEnabled(true)
                    setBlendFunc(GLES20.GL_SRC_ALPHA,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA)
                    setDepthMaskEnabled(false)
                }
            }
            // Backs are attached only for single-sided models whose mode is neither 0 nor 3.
            if(!doubleSided && renderMode != 3 && renderMode != 0) super.addChild(it.back)

            if(renderMode == 1) {
                it.back.setBackSided(true)
            }
        }
    }

    final override fun addChild(child: Object3D?) {
        super.addChild(child)
    }
}
