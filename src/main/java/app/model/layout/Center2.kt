/*
 * One-surface set whose auxiliary list holds only its index.
 */
package app.model.layout

class Center2(surface: Surface, val index: Int) :
    SurfaceSet(arrayOf(surface)) {

    override fun getCount() = 1
    override fun getAuxiliary(): List<Int>
        = listOf(index)

}
