/*
 * Turns a puzzle index and scramble text into a scrambled puzzle model. The text is parsed first
 * against the index, and then a fresh model is built for that index. For indices 6 to 9, every
 * piece color that matches a default theme color is replaced by its scramble counterpart before
 * the parsed moves are applied. Indices 0 to 5 give cube structures of sizes 2 to 7, and 10 gives
 * a clock board. Any other index yields null, and no moves are applied.
 */
package app.event

import app.cube.base.ThemeColor
import app.cube.base.*
import app.cube.base.Twist
import app.clock.algorithm.ClockBoard
import app.model.layout.BeltadexModel
import app.cube.model.CubeModel
import app.cube.moves.CubeModel as CubeModel2
import app.puzzle.algorithm.AlgorithmParser
import app.cube.model2.CubeStructure
import app.puzzle.core.model.svg.SvgPuzzleModel

/**
 * Holds no state; its single function builds a new model on every call.
 */
object ScrambleFactory {
    
    // Builds the model for the puzzle type, swaps its default piece colors for the scramble variants and applies the scramble
    fun newScrambler(puzzle: Int, scramble: String): Twist<*, *>? {
        // Parsing comes before the model is chosen, so even an index that later yields null still
        // has its text parsed. Any exception from the parser escapes before a model is built.
        val instructions = AlgorithmParser.parse(puzzle, scramble)
        // Each branch yields a Twist subtype or null, so applyAll below is called through the
        // common nullable Twist type.
        val twist = when(puzzle) {
            // Indices 0 to 5 give normalized cube structures whose size is the index plus 2; for
            // example, index 3 builds size 5. These keep their default colors.
            0 -> CubeStructure.createNormalized(2)
            1 -> CubeStructure.createNormalized(3)
            2 -> CubeStructure.createNormalized(4)
            3 -> CubeStructure.createNormalized(5)
            4 -> CubeStructure.createNormalized(6)
            5 -> CubeStructure.createNormalized(7)
            6 -> {
                // Recoloring runs inside apply, so the same instance, already recolored, becomes
                // the value of the branch.
                BeltadexModel(false).apply {
                    // The three piece groups are joined into one list so that a single loop visits
                    // every piece. Each color is mapped on its own, so the visiting order does not
                    // change the result.
                    corners.plus(edges).plus(centers).forEach {
                        // Each entry's value is compared with four default colors and overwritten
                        // under the same key; any other color is left as it is.
                        it.colors.entries.forEach { colorEntry ->
                            if (colorEntry.value == ThemeColor.BeltadexColor1) {
                                // For example, a face colored BeltadexColor1 becomes
                                // BeltadexScrambleColor1; each default color maps to the scramble
                                // color with the same number.
                                it.colors[colorEntry.key] = ThemeColor.BeltadexScrambleColor1
                            } else if (colorEntry.value == ThemeColor.BeltadexColor2) {
                                it.colors[colorEntry.key] = ThemeColor.BeltadexScrambleColor2
                            } else if (colorEntry.value == ThemeColor.BeltadexColor3) {
                                it.colors[colorEntry.key] = ThemeColor.BeltadexScrambleColor3
                            } else if (colorEntry.value == ThemeColor.BeltadexColor4) {
                                it.colors[colorEntry.key] = ThemeColor.BeltadexScrambleColor4
                            }
                        }
                    }
                }
            }
            7 -> {
                CubeModel().apply {
                    // This branch does the same recoloring for CubeModel over edges, centers and
                    // corners, with twelve color pairs. The first matching branch wins, so each
                    // entry gets at most one assignment.
                    edges.plus(centers).plus(corners).forEach {
                        it.colors.entries.forEach { colorEntry ->
                            if (colorEntry.value == ThemeColor.CubeColor6) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor6
                            } else if (colorEntry.value == ThemeColor.CubeColor1) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor1
                            } else if (colorEntry.value == ThemeColor.CubeColor2) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor2
                            } else if (colorEntry.value == ThemeColor.CubeColor3) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor3
                            } else if (colorEntry.value == ThemeColor.CubeColor4) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor4
                            } else if (colorEntry.value == ThemeColor.CubeColor5) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor5
                            } else if (colorEntry.value == ThemeColor.CubeColor12) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor12
                            } else if (colorEntry.value == ThemeColor.CubeColor7) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor7
                            } else if (colorEntry.value == ThemeColor.CubeColor8) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor8
                            } else if (colorEntry.value == ThemeColor.CubeColor9) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor9
                            } else if (colorEntry.value == ThemeColor.CubeColor10) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor10
                            } else if (colorEntry.value == ThemeColor.CubeColor11) {
                                it.colors[colorEntry.key] = ThemeColor.CubeScrambleColor11
                            }
                        }
                    }
                }
            }
            8 -> {
                SvgPuzzleModel().apply {
                    // SvgPuzzleModel uses six pairs, again matched by number; for example,
                    // SvgColor4 becomes SvgScrambleColor4.
                    corners.plus(centers).plus(edges).forEach {
                        it.colors.entries.forEach { colorEntry ->
                            if (colorEntry.value == ThemeColor.SvgColor1) {
                                it.colors[colorEntry.key] = ThemeColor.SvgScrambleColor1
                            } else if (colorEntry.value == ThemeColor.SvgColor3) {
                                it.colors[colorEntry.key] = ThemeColor.SvgScrambleColor3
                            } else if (colorEntry.value == ThemeColor.SvgColor4) {
                                it.colors[colorEntry.key] = ThemeColor.SvgScrambleColor4
                            } else if (colorEntry.value == ThemeColor.SvgColor5) {
                                it.colors[colorEntry.key] = ThemeColor.SvgScrambleColor5
                            } else if (colorEntry.value == ThemeColor.SvgColor6) {
                                it.colors[colorEntry.key] = ThemeColor.SvgScrambleColor6
                            } else if (colorEntry.value == ThemeColor.SvgColor2) {
                                it.colors[colorEntry.key] = ThemeColor.SvgScrambleColor2
                            }
                        }
                    }
                }
            }
            9 -> {
                CubeModel2().apply {
                    // The aliased CubeModel2 recolors only edges and corners, since centers are
                    // not in the list, across six pairs.
                    edges.plus(corners).forEach {
                        it.colors.entries.forEach { colorEntry ->
                            if (colorEntry.value == ThemeColor.Cube2Color3) {
                                it.colors[colorEntry.key] = ThemeColor.Cube2ScrambleColor3
                            } else if (colorEntry.value == ThemeColor.Cube2Color6) {
                                it.colors[colorEntry.key] = ThemeColor.Cube2ScrambleColor6
                            } else if (colorEntry.value == ThemeColor.Cube2Color5) {
                                it.colors[colorEntry.key] = ThemeColor.Cube2ScrambleColor5
                            } else if (colorEntry.value == ThemeColor.Cube2Color2) {
                                it.colors[colorEntry.key] = ThemeColor.Cube2ScrambleColor2
                            } else if (colorEntry.value == ThemeColor.Cube2Color4) {
                                it.colors[colorEntry.key] = ThemeColor.Cube2ScrambleColor4
                            } else if (colorEntry.value == ThemeColor.Cube2Color1) {
                                it.colors[colorEntry.key] = ThemeColor.Cube2ScrambleColor1
                            }
                        }
                    }
                }
            }
            // Index 10 builds a ClockBoard with no recoloring; indices outside 0 to 10 fall
            // through to null.
            10 -> ClockBoard()
            else -> null
        }
        // The ?. skips applyAll when no model was built, so an unsupported index returns null.
        // Otherwise apply returns the same model, now scrambled.
        return twist?.apply {
            // Moves run after recoloring, so the swapped colors travel with the pieces as they
            // move.
            applyAll(instructions)
        }
    }
    
}
