package app.model.layout

class Edge(surface1: Surface, surface2: Surface) : SurfaceSet(arrayOf(surface1, surface2)) {

    override val count = 2
    /**
     * Edges hold no index, so auxiliary is always the single value 0.
     */
    override val auxiliary: List<Int>
        get() = listOf(0)
}
