/*
 * Set of three surfaces, kept in given order, count three.
 */
package app.model.layout

class Corner(surface1: Surface, surface2: Surface, surface3: Surface): SurfaceSet(arrayOf(surface1, surface2, surface3)){

    override fun getCount() = 3
}
