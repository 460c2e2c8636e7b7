/*
 * Two-surface set whose auxiliary list is always just zero.
 */
package app.model.layout

class Edge(surface1: Surface, surface2: Surface) : SurfaceSet(arrayOf(surface1, surface2)) {

    override fun getCount() = 2
    override fun getAuxiliary(): List<Int>
        = listOf(0)
}
