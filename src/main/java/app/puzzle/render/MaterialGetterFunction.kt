/*
 * Wraps a renderer's getMaterial as a plain (MaterialKey) -> Material function, the type that
 * applyMaterials takes.
 */
package app.puzzle.render

import org.rajawali3d.materials.Material

class MaterialGetterFunction(
    private val renderer: PuzzleRenderer<*, *, *>
) : Function1<MaterialKey, Material> {
    override fun invoke(key: MaterialKey): Material {
        return renderer.getMaterial(key)
    }
}
