package app.puzzle.view.render

import app.puzzle.render.MaterialKey
import app.puzzle.render.PuzzleRenderer
import org.rajawali3d.materials.Material

/**
 * Gives a piece its materials from renderer, by key.
 */
class PieceListener(private val renderer: PuzzleRenderer<*, *, *>) : (MaterialKey) -> Material {
    override fun invoke(key: MaterialKey): Material = renderer.getMaterial(key)
}
