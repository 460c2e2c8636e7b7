/*
 * Turns one move token from an algorithm string into a Notation object for one of several puzzle
 * families, chosen by an integer type code. create is the entry point: it sends the token to one
 * of the builder methods, and any exception thrown while building is caught there, printed, and
 * turned into null. Most builders first call parseStartAndEnd, which splits the token into a base
 * name, optional start and end layer numbers and a signed turn count, then match the base name
 * against fixed strings to pick a class. The clock builder and the type 8 branch read the raw
 * token themselves. Nothing is stored between calls, so the functions can be called in any order.
 */
package app.puzzle.algorithm

import app.clock.algorithm.ClockAllHands
import app.clock.algorithm.ClockAllHandsInverted
import app.clock.algorithm.ClockAxis
import app.clock.algorithm.ClockDShape
import app.clock.algorithm.ClockDownAction
import app.clock.algorithm.ClockDownLeftInner
import app.clock.algorithm.ClockDownLeftOuter
import app.clock.algorithm.ClockDrLowerShape
import app.clock.algorithm.ClockDrUpperShape
import app.clock.algorithm.ClockHandAction
import app.clock.algorithm.ClockLRShape
import app.clock.algorithm.ClockLShape
import app.clock.algorithm.ClockRShape
import app.clock.algorithm.ClockRUShape
import app.clock.algorithm.ClockULFaceShape
import app.clock.algorithm.ClockULShape
import app.clock.algorithm.ClockUpperHands
import app.clock.algorithm.ClockUpperRightHands
import app.clock.algorithm.ClockURShape
import app.clock.algorithm.ClockUShape
import app.clock.algorithm.ClockYAction
import app.puzzle.model.BackLeftTurn
import app.puzzle.model.BackRightTurn
import app.puzzle.model.BackTurn
import app.puzzle.model.DownBackLeftTurn
import app.puzzle.model.DownBackRightTurn
import app.puzzle.model.DownDouble
import app.puzzle.model.DownLeftTurn
import app.puzzle.model.DownRightTurn
import app.puzzle.model.DownTurn
import app.puzzle.model.FrontTurn
import app.puzzle.model.LeftTurn
import app.puzzle.model.RightDouble
import app.puzzle.model.RightTurn
import app.puzzle.model.RotationY
import app.puzzle.model.UpTurn
import app.cube.model2.Algorithm
import app.cube.model2.CubeBFaceShape
import app.cube.model2.CubeBShape
import app.puzzle.cube.CubeDFaceShape
import app.puzzle.cube.CubeDLayerShape
import app.puzzle.cube.CubeDShape
import app.puzzle.cube.CubeEShape
import app.cube.model2.CubeEdgeShape
import app.cube.model2.CubeLShape
import app.cube.model2.CubeLayerBase
import app.cube.model2.CubeLayerShape
import app.cube.model2.CubeMShape
import app.cube.model2.CubeMidShape
import app.puzzle.cube.CubeRLayer
import app.puzzle.cube.CubeSSlice
import app.cube.model2.CubeSShape
import app.puzzle.cube.CubeULayer
import app.puzzle.cube.CubeXRotation
import app.puzzle.cube.CubeYRotation
import app.puzzle.cube.CubeZRotation
import app.cube.model2.EdgeSlice
import app.cube.model2.FaceTurn
import app.cube.model2.LateralBase
import app.puzzle.cube.RFaceLayout
import app.cube.model2.ReflectedSlice
import app.cube.model2.UFaceLayout
import app.puzzle.cube.ULayerMove
import app.cube.model2.WideTurn
import app.model.layout.BackLayerRotation
import app.model.layout.BackTipRotation
import app.model.layout.FwLayoutGroup
import app.model.layout.LayoutStageB
import app.model.layout.LayoutStageL
import app.model.layout.LayoutStageL2
import app.model.layout.LayoutStageR
import app.model.layout.LayoutStageU
import app.model.layout.LeftLayerRotation
import app.model.layout.LwLayoutGroup
import app.model.layout.RightLayerRotation
import app.model.layout.RightMove
import app.model.layout.UpLayerRotation
import app.model.layout.UpMove
import app.model.layout.WideDownMove
import app.model.layout.WideRightMove
import app.puzzle.moves.BackSliceMove
import app.puzzle.moves.BackUpMove
import app.puzzle.moves.FrontMove
import app.puzzle.moves.FrontSliceMove
import app.puzzle.moves.LeftMove
import app.puzzle.moves.LeftSliceMove
import app.puzzle.moves.RightRotationMove
import app.puzzle.moves.RightSliceMove
import app.puzzle.moves.RotationXMove
import app.puzzle.moves.RotationYMove
import app.puzzle.moves.RotationZMove
import app.puzzle.rotation.Rotate
import app.puzzle.rotation.RotateUnit
import puzzle.cube.notation.Notation

/**
 * Has no instance state; all parsing goes through the companion object's functions, and
 * StartAndEnd is the parsed form of a token that they share.
 */
class AlgorithmParser2 {

    companion object Factory {

        /**
         * Dispatches on type. Types 0 to 5 all go to createLetterOp, which keeps the type and
         * passes type + 2 (so 2 to 7) to the classes that take it. Type 6 goes to createBasicOp
         * and 7 to createStepOp. Type 8 builds a rotation, 9 picks createExtendedOp or
         * createSimpleOp by nameScheme, and 10 goes to the clock builder with isHiddenX. Any other
         * type returns null.
         */
        fun create(type: Int, algorithm: String, nameScheme: Boolean, isHiddenX: Boolean): Notation? {
            return try {
                when (type) {
                    0, 1, 2, 3, 4, 5 -> {
                        createLetterOp(type, algorithm)
                    }
                    6 -> createBasicOp(algorithm)
                    7 -> createStepOp(algorithm)
                    // Two exact tokens give a unit rotation of +1 or -1. Any other token must be a
                    // whole integer, such as "3" giving Rotate(3); a non-numeric token makes
                    // toIntOrNull return null, so the result is null.
                    8 -> {
                        if (algorithm == "" || algorithm == ""){
                            RotateUnit(if (algorithm == "") 1 else -1)
                        } else {
                            algorithm.toIntOrNull()?.let { Rotate(it) }
                        }
                    }
                    9 -> if (nameScheme) createExtendedOp(algorithm) else createSimpleOp(algorithm)
                    10 -> createOperation(algorithm, isHiddenX)
                    else -> null
                }
            } catch (e: Exception) {
                // Builders are not guarded against malformed tokens, for example last() on an
                // empty token in createOperation or substring bounds in parseStartAndEnd, so such
                // input ends here and the caller just receives null.
                e.printStackTrace()
                null
            }
        }

        /**
         * Reads the raw token without parseStartAndEnd. A token holding the marker checked first
         * becomes a Y action. A token whose last character is one of two suffix markers is split
         * into an action name plus a two-character suffix. Anything else must match one of four
         * whole tokens, one per hand axis.
         */
        fun createOperation(algorithm: String, isHiddenX: Boolean): Notation? {
            val lastChar = algorithm.last().toString()
            // The last character is the amount when it is a digit; otherwise the amount defaults
            // to 2. Only the Y action uses this value.
            val num = lastChar.toIntOrNull() ?: 2
            return if (algorithm.contains("")) {
                ClockYAction(num)
            } else if (lastChar == "" || lastChar == "") {
                // The action name is everything except the last two characters, so the token needs
                // at least two characters here.
                val action = algorithm.substring(
                    0,
                    algorithm.length - 2
                )
                val typeNum = algorithm.substring(algorithm.length - 2, algorithm.length - 1)
                // The suffix is the last character followed by the one before it, read as an
                // integer; if that does not parse, type falls back to 1.
                val type = (lastChar + typeNum).toIntOrNull() ?: 1
                // Each action name maps to a pair of classes, and isHiddenX chooses which one of
                // the pair receives type. An unknown action gives null.
                when (action) {
                    "" -> {
                        if (isHiddenX) ClockUShape(type) else ClockDownAction(type)
                    }
                    "" -> {
                        if (isHiddenX) ClockULShape(type) else ClockLShape(type)
                    }
                    "" -> {
                        if (isHiddenX) ClockUpperHands(type) else ClockUpperRightHands(type)
                    }
                    "" -> {
                        if (isHiddenX) ClockRUShape(type) else ClockRShape(type)
                    }
                    "" -> {
                        if (isHiddenX) ClockLRShape(type) else ClockDownLeftInner(type)
                    }
                    "" -> {
                        if (isHiddenX) ClockDShape(type) else ClockDownLeftOuter(type)
                    }
                    "" -> {
                        if (isHiddenX) ClockDrUpperShape(type) else ClockDrLowerShape(type)
                    }
                    "" -> {
                        if (isHiddenX) ClockULFaceShape(type) else ClockURShape(type)
                    }
                    "ALL" -> {
                        if (isHiddenX) ClockAllHandsInverted(type) else ClockAllHands(type)
                    }
                    else -> null
                }
            } else {
                // The same four-way match builds the hand action for axes one to four, each with
                // the flag set to true; no amount or direction is read in this branch.
                when (algorithm) {
                    "" -> ClockHandAction(ClockAxis.ClockAxisOne(true))
                    "" -> ClockHandAction(ClockAxis.ClockAxisTwo(true))
                    "" -> ClockHandAction(ClockAxis.ClockAxisThree(true))
                    "" -> ClockHandAction(ClockAxis.ClockAxisFour(true))
                    else -> null
                }
            }
        }

        /**
         * Matches the base name from parseStartAndEnd. Uppercase face letters give a face turn
         * unless a start layer above 1 is given; M-prefixed names give fixed inner slices;
         * lowercase or w-suffixed names give wide turns over a layer range; m, s, e and x, y, z
         * give slices and whole-puzzle rotations. Unknown names return null.
         */
        fun createLetterOp(type: Int, algorithm: String): Algorithm? {
            val algorithmData = parseStartAndEnd(algorithm)
            return when (algorithmData.algorithm) {
                "B" -> {
                    // A missing start or a start of 0 or 1 means the outer face. Otherwise start -
                    // 1 is passed as the layer index, so "3R2" parses to name "R", start 3, round
                    // 2 and builds LateralBase(2, 2).
                    if (algorithmData.start == null || algorithmData.start <= 1){
                        CubeBFaceShape(algorithmData.round)
                    } else {
                        CubeBShape(type + 2, algorithmData.start - 1, algorithmData.round)
                    }
                }
                "D" -> {
                    if (algorithmData.start == null || algorithmData.start <= 1){
                        CubeDFaceShape(algorithmData.round)
                    } else {
                        CubeDShape(type + 2, algorithmData.start - 1, algorithmData.round)
                    }
                }
                "E" -> CubeEShape(type + 2, algorithmData.round)
                "F" -> {
                    if (algorithmData.start == null || algorithmData.start <= 1){
                        FaceTurn(algorithmData.round)
                    } else {
                        EdgeSlice(algorithmData.start - 1, algorithmData.round)
                    }
                }
                "L" -> {
                    if (algorithmData.start == null || algorithmData.start <= 1){
                        CubeLShape(algorithmData.round)
                    } else {
                        ReflectedSlice(type + 2, algorithmData.start - 1, algorithmData.round)
                    }
                }
                "M" -> CubeMShape(type + 2, algorithmData.round)
                "R" -> {
                    if (algorithmData.start == null || algorithmData.start <= 1){
                        RFaceLayout(algorithmData.round)
                    } else {
                        LateralBase(algorithmData.start - 1, algorithmData.round)
                    }
                }
                "S" -> CubeSSlice(type + 2, algorithmData.round)
                "U" -> {
                    if (algorithmData.start == null || algorithmData.start <= 1){
                        UFaceLayout(algorithmData.round)
                    } else {
                        ULayerMove(algorithmData.start - 1, algorithmData.round)
                    }
                }
                "MB" -> CubeBShape(type + 2, 0, algorithmData.round)
                "MD" -> CubeDShape(type + 2, 1, algorithmData.round)
                "MF" -> EdgeSlice(0, algorithmData.round)
                "MU" -> ULayerMove(0, algorithmData.round)
                "MR" -> LateralBase(0, algorithmData.round)
                "ML" -> ReflectedSlice(type + 2, 0, algorithmData.round)
                "b", "Bw" -> {
                    // The wide-turn branches all share one range rule. With no number the range is
                    // (0, 2); with one leading number n it is (0, n), so "3Rw" gives (0, 3); with
                    // "a-b" it is (a, b), so "2-3Rw'" gives (2, 3) with round -1.
                    if (algorithmData.start == null){
                        CubeLayerShape(0, 2, algorithmData.round)
                    } else {
                        if (algorithmData.end == null) {
                            CubeLayerShape(0, algorithmData.start, algorithmData.round)
                        } else {
                            CubeLayerShape(algorithmData.start, algorithmData.end, algorithmData.round)
                        }
                    }
                }
                "d", "Dw" -> {
                    if (algorithmData.start == null){
                        CubeDLayerShape(0, 2, algorithmData.round)
                    } else {
                        if (algorithmData.end == null) {
                            CubeDLayerShape(0, algorithmData.start, algorithmData.round)
                        } else {
                            CubeDLayerShape(algorithmData.start, algorithmData.end, algorithmData.round)
                        }
                    }
                }
                "f", "Fw" -> {
                    if (algorithmData.start == null){
                        WideTurn(0, 2, algorithmData.round)
                    } else {
                        if (algorithmData.end == null) {
                            WideTurn(0, algorithmData.start, algorithmData.round)
                        } else {
                            WideTurn(algorithmData.start, algorithmData.end, algorithmData.round)
                        }
                    }
                }
                "l" , "Lw" -> {
                    if (algorithmData.start == null){
                        CubeLayerBase(0, 2, algorithmData.round)
                    } else {
                        if (algorithmData.end == null) {
                            CubeLayerBase(0, algorithmData.start, algorithmData.round)
                        } else {
                            CubeLayerBase(algorithmData.start, algorithmData.end, algorithmData.round)
                        }
                    }
                }
                "u", "Uw" -> {
                    if (algorithmData.start == null){
                        CubeULayer(0, 2, algorithmData.round)
                    } else {
                        if (algorithmData.end == null) {
                            CubeULayer(0, algorithmData.start, algorithmData.round)
                        } else {
                            CubeULayer(algorithmData.start, algorithmData.end, algorithmData.round)
                        }
                    }
                }
                "r", "Rw" -> {
                    if (algorithmData.start == null){
                        CubeRLayer(0, 2, algorithmData.round)
                    } else {
                        if (algorithmData.end == null) {
                            CubeRLayer(0, algorithmData.start, algorithmData.round)
                        } else {
                            CubeRLayer(algorithmData.start, algorithmData.end, algorithmData.round)
                        }
                    }
                }
                "m" -> CubeMidShape(type + 2, algorithmData.round)
                "s" -> CubeSShape(type + 2, algorithmData.round)
                "e" -> CubeEdgeShape(type + 2, algorithmData.round)
                "x" -> CubeXRotation(algorithmData.round)
                "y" -> CubeYRotation(algorithmData.round)
                "z" -> CubeZRotation(algorithmData.round)
                else -> null
            }
        }

        /**
         * Builds moves from a fixed set of face and corner names, passing only the signed turn
         * count.
         */
        fun createStepOp(algorithm: String): Notation? {
            // These four tokens must be matched before parsing. parseStartAndEnd would keep "D++"
            // as a name with round 1, because "+" is not a digit, and that name matches nothing
            // below.
            when (algorithm) {
                "D++" -> return DownDouble(2)
                "D--" -> return DownDouble(-2)
                "R++" -> return RightDouble(2)
                "R--" -> return RightDouble(-2)
            }
            val algorithmData = parseStartAndEnd(algorithm)
            return when (algorithmData.algorithm) {
                "U" -> UpTurn(algorithmData.round)
                "D" -> DownTurn(algorithmData.round)
                "R" -> RightTurn(algorithmData.round)
                "L" -> LeftTurn(algorithmData.round)
                "F" -> FrontTurn(algorithmData.round)
                "B" -> BackTurn(algorithmData.round)
                "y" -> RotationY(algorithmData.round)
                "BL" -> BackLeftTurn(algorithmData.round)
                "BR" -> BackRightTurn(algorithmData.round)
                "DL" -> DownLeftTurn(algorithmData.round)
                "DR" -> DownRightTurn(algorithmData.round)
                "DBL" -> DownBackLeftTurn(algorithmData.round)
                "DBR" -> DownBackRightTurn(algorithmData.round)
                else -> null
            }
        }

        /**
         * A leading digit is stripped as a start layer and then ignored, so "2R" builds the same
         * RightMove as "R". Names ending in w and v are distinct entries rather than wide forms of
         * the face letters.
         */
        fun createBasicOp(algorithm: String): Notation? {
            val algorithmData = parseStartAndEnd(algorithm)
            return when (algorithmData.algorithm) {
                "U" -> UpMove(algorithmData.round)
                "Dw" -> WideDownMove(algorithmData.round)
                "R" -> RightMove(algorithmData.round)
                "L" -> LayoutStageL(algorithmData.round)
                "B" -> BackTipRotation(algorithmData.round)
                "r" -> LayoutStageR(algorithmData.round)
                "b" -> LayoutStageB(algorithmData.round)
                "l" -> LayoutStageL2(algorithmData.round)
                "u" -> LayoutStageU(algorithmData.round)
                "Rw" -> WideRightMove(algorithmData.round)
                "Fw" -> FwLayoutGroup(algorithmData.round)
                "Uv" -> UpLayerRotation(algorithmData.round)
                "Rv" -> RightLayerRotation(algorithmData.round)
                "Lv" -> LeftLayerRotation(algorithmData.round)
                "Lw" -> LwLayoutGroup(algorithmData.round)
                "Bv" -> BackLayerRotation(algorithmData.round)
                else -> null
            }
        }

        /**
         * Used by create for type 9 when nameScheme is false. It maps a small set of parsed names
         * to slice and back moves, passing only round.
         */
        fun createSimpleOp(algorithm: String): Notation? {
            val algorithmData = parseStartAndEnd(algorithm)
            return when (algorithmData.algorithm) {
                "" -> LeftSliceMove(algorithmData.round)
                "" -> RightSliceMove(algorithmData.round)
                "" -> BackSliceMove(algorithmData.round)
                "" -> BackUpMove(algorithmData.round)
                else -> null
            }
        }

        /**
         * Used by create for type 9 when nameScheme is true. It is a larger table than
         * createSimpleOp that also covers front, left and rotation moves, passing only round.
         */
        fun createExtendedOp(algorithm: String): Notation? {
            val algorithmData = parseStartAndEnd(algorithm)
            return when (algorithmData.algorithm) {
                "" -> LeftSliceMove(algorithmData.round)
                "" -> RightSliceMove(algorithmData.round)
                "" -> BackSliceMove(algorithmData.round)
                "" -> FrontSliceMove(algorithmData.round)
                "" -> RightRotationMove(algorithmData.round)
                "" -> LeftMove(algorithmData.round)
                "" -> BackUpMove(algorithmData.round)
                "" -> FrontMove(algorithmData.round)
                "" -> RotationXMove(algorithmData.round)
                "" -> RotationYMove(algorithmData.round)
                "" -> RotationZMove(algorithmData.round)
                else -> null
            }
        }

        /**
         * Splits a token in two passes. The first strips the turn suffix into a signed round. The
         * second strips the layer numbers from the front into start and end. The remainder is the
         * base name the builders match on.
         */
        fun parseStartAndEnd(algorithm: String): StartAndEnd {
            // ' がある場合，算出値は反対回転となる．
            // Anything followed by a ' means a counter rotation
            val turn = algorithm.indexOf("'")
            // With no apostrophe, a final digit is the turn count and is removed, so "R2" gives
            // ("R", 2). Without a final digit the whole token is kept with count 1.
            val target = if (turn < 0){
                algorithm.substring(algorithm.length - 1, algorithm.length).toIntOrNull()?.let {
                    algorithm.substring(0, algorithm.length - 1) to it
                } ?: algorithm to 1
            } else {
                algorithm.substring(algorithm.length - 1, algorithm.length).toIntOrNull()?.let {
                    algorithm.substring(0, turn) to -it
                } ?: algorithm.substring(0, turn) to -1
            }

            // '-' の前の数値が開始，後の数値が終了となる．
            // A number before '-' is the start layer and a digit after it the end layer; otherwise a leading digit is the start.
            val algorithmData: StartAndEnd
            // A dash at index 0 or later than the first character is the only case treated as a
            // range; a dash at index 0 falls to the leading-digit branch.
            val position = target.first.indexOf("-")
            if (position >= 1){
                // start is read from the original token up to the dash, and end is the single
                // character after the dash. For "2-3Rw'", start is 2, end is 3 and the name is
                // target.first from position + 2, which is "Rw".
                val start = algorithm.substring(0, position).toIntOrNull()
                val end = algorithm.substring(position + 1, position + 2).toIntOrNull()
                // When the character after the dash is not a digit, end stays null and the name
                // begins right after the dash.
                algorithmData = if (end == null) StartAndEnd(
                    target.first.substring(
                        position + 1
                    ), start, end, target.second) else StartAndEnd(
                    target.first.substring(
                        position + 2
                    ), start, end, target.second
                )
            } else {
                // Without a range, only the first character is checked for a digit, so "3Rw2"
                // gives name "Rw", start 3, end null, round 2. A multi-digit prefix would leave
                // its later digits in the name.
                val start = algorithm.substring(0, 1).toIntOrNull()
                algorithmData = if (start != null) StartAndEnd(target.first.substring(1), start, null,
                    target.second) else StartAndEnd(target.first, start, null, target.second)
            }
            return algorithmData
        }
    }

    /**
     * Parsed token: algorithm is the base name with layer numbers and the turn suffix removed.
     * start and end are layer numbers, null when absent; end is only set by the dash form. round
     * is the signed turn count, negative after an apostrophe.
     */
    data class StartAndEnd(val algorithm: String, val start: Int?, val end: Int?, val round: Int)
}
