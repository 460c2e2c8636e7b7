/*
 * Holds a CubeStructure with two shared six-item name lists, whose entries share one face order by
 * index.
 */
package app.scramble.view

import app.cube.model2.CubeStructure

open class FaceNames(val cube: CubeStructure) {
    companion object {
        val faceNames = listOf(
            "up", "down", "left", "right", "front", "back"
        )
        val faceIdNames = listOf(
            "faceUp", "faceDown", "faceLeft", "faceRight", "faceFront", "faceBack"
        )
    }
}
