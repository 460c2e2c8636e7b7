package app.model.layout

class Center2(surface: Surface, val index: Int) :
    SurfaceSet(arrayOf(surface)) {

    override val count = 1
    /**
     * auxiliary carries index; count stays 1 because only one surface is held.
     */
    override val auxiliary: List<Int>
        get() = listOf(index)

}
