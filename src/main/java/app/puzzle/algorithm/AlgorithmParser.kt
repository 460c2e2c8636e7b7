/*
 * Turns algorithm text and numeric encodings into lists of Notation objects, expands bracketed
 * repeats, and builds inverted algorithms. Text enters through parse, which uses a slash-and-comma
 * format for type 8 and space-separated tokens for every other type; those tokens go to
 * AlgorithmParser2.create and are bracketed by OpenParen and CloseParen markers. flatten and
 * unrollLoops then resolve those markers with a stack of start indices. decode rebuilds one
 * notation from a stored list of numbers and an optional trailing name, passing move codes to
 * createMove. invert flattens a list, inverts each turn, and for some types also derives a list of
 * whole-puzzle rotations. Everything is in the companion object and keeps no state between calls,
 * apart from reading AppConfig.extraProvider in decode.
 */
package app.puzzle.algorithm

import app.cube.base.valid
import app.clock.algorithm.ClockYAction
import app.cube.model.CubeAxisType
import app.cube.model.CubeMoveA0
import app.cube.model.CubeMoveB
import app.cube.model.CubeMoveB0
import app.cube.model.CubeMoveC
import app.cube.model.CubeMoveC0
import app.cube.model.CubeMoveD2
import app.cube.model.CubeMoveI
import app.cube.model.CubeMoveJ
import app.cube.model.CubeMoveK
import app.cube.model.CubeMoveL
import app.cube.model.CubeMoveM
import app.cube.model.CubeMoveQ
import app.puzzle.model.DownTurn
import app.cube.moves.Axis
import app.cube.moves.AxisRotationX
import app.cube.moves.AxisRotationY
import app.cube.moves.AxisRotationZ
import app.cube.moves.CubeSliceA
import app.cube.moves.CubeSliceB
import app.cube.moves.CubeSliceC
import app.cube.moves.CubeSliceD
import app.cube.moves.CubeSliceE
import app.cube.moves.CubeSliceF
import app.cube.moves.CubeSliceG
import app.cube.moves.CubeSliceH
import app.cube.moves.RotationMove
import app.cube.model2.CubeAxis
import app.cube.model2.CubeAxisReducer
import app.cube.model2.CubeBFaceShape
import app.cube.model2.CubeBShape
import app.cube.model2.CubeEdgeShape
import app.cube.model2.CubeLShape
import app.cube.model2.CubeLayerBase
import app.cube.model2.CubeLayerShape
import app.cube.model2.CubeMShape
import app.cube.model2.CubeMidShape
import app.cube.model2.CubeSShape
import app.cube.model2.CubeShapeJ
import app.cube.model2.CubeShapeK
import app.cube.model2.CubeShapeL
import app.cube.model2.CubeShapeM
import app.cube.model2.CubeShapeO
import app.cube.model2.CubeShapeP
import app.cube.model2.CubeShapeQ
import app.cube.model2.CubeShapeQ2
import app.cube.model2.CubeShapeR
import app.cube.model2.CubeShapeR2
import app.cube.model2.CubeShapeS
import app.cube.model2.CubeShapeT
import app.cube.model2.EdgeSlice
import app.cube.model2.FaceTurn
import app.cube.model2.LateralBase
import app.cube.model2.ReflectedSlice
import app.cube.model2.SliceBase
import app.cube.model2.TurnBase
import app.cube.model2.UFaceLayout
import app.cube.model2.WideTurn
import app.flow.AppConfig
import app.flow.algorithm.basic.Cut
import app.flow.algorithm.basic.Rotate
import app.flow.algorithm.basic.Separator
import app.model.layout.BackLayerRotation
import app.model.layout.BackTipRotation
import app.model.layout.FwLayoutGroup
import app.model.layout.BeltadexAxis
import app.model.layout.LayoutStageB
import app.model.layout.LayoutStageL
import app.model.layout.LayoutStageL2
import app.model.layout.LayoutStageR
import app.model.layout.LayoutStageU
import app.model.layout.LeftLayerRotation
import app.model.layout.LwLayoutGroup
import app.model.layout.NamedMove
import app.model.layout.RightLayerRotation
import app.model.layout.RightMove
import app.model.layout.UpLayerRotation
import app.model.layout.UpMove
import app.model.layout.WideDownMove
import app.model.layout.WideRightMove
import puzzle.cube.notation.CloseParen
import puzzle.cube.notation.Comma
import puzzle.cube.notation.Dot
import puzzle.cube.notation.Group
import puzzle.cube.notation.Label
import puzzle.cube.notation.Newline
import puzzle.cube.notation.Notation
import puzzle.cube.notation.OpenParen
import puzzle.cube.notation.Turn
import puzzle.cube.notation.Word

/**
 * Only companion functions live here, so callers use AlgorithmParser.parse and the others without
 * an instance.
 */
class AlgorithmParser {

    companion object {
        /**
         * The type value picks the grammar. Type 8 builds Rotate, Cut and Separator directly.
         * Every other type hands each move token, plus strict and the current cwccw flag, to
         * AlgorithmParser2.create, and only the brackets are handled here.
         */
        fun parse(type: Int, algorithm: String, strict: Boolean = false): List<Notation> {
            val list = ArrayList<Notation>()

            when (type) {
                8        -> {
                    // Slash-separated segments, each "rotate,cut"
                    val arrayLevel1 = algorithm.replace("[\\s()]+".toRegex(), "").split("/")
                    val first = arrayLevel1.firstOrNull()
                    // An empty first segment means the text began with "/", so a separator comes
                    // before the first segment.
                    if (first != null && first.isEmpty())
                        list.add(Separator(1))
                    val last = arrayLevel1.lastOrNull()
                    // An empty last segment means the text ended with "/". In that case a
                    // separator also follows the final segment. The example above gives Separator,
                    // Rotate(1), Cut(0), Separator, Rotate(-2), Cut(3), Separator.
                    val skip = last != null && last.isEmpty()
                    val arrayLevel2 = arrayLevel1.filter { it.isNotEmpty() }
                    arrayLevel2.forEachIndexed { index, s ->
                        val arrayLevel3 = s.split(",")
                        if (arrayLevel3.isNotEmpty()) {
                            // A part that is not an integer is dropped silently, but the separator
                            // logic below still runs for its segment.
                            val width = arrayLevel3.first().toIntOrNull()
                            width?.let { list.add(Rotate(it)) }
                            if (arrayLevel3.size > 1) {
                                val depth = arrayLevel3[1].toIntOrNull()
                                depth?.let { list.add(Cut(it)) }
                            }
                        }
                        // Separators go between segments, and after the last one only when skip is
                        // set.
                        if (index != arrayLevel2.size - 1 || skip) {
                            list.add(Separator(1))
                        }
                    }
                }
                else          -> {
                    // This flag starts true, is passed into every create call and flips after each
                    // ClockYAction. Later tokens therefore see the state set by earlier ones.
                    var cwccw = true
                    // Runs of whitespace collapse to one space. A leading or trailing space still
                    // yields an empty token, which the while loop skips.
                    algorithm.replace("\\s+".toRegex(), " ").split(" ").forEach { str ->
                        var tokens = str
                        while (tokens.isNotEmpty()) {
                            // Each leading "(" is emitted on its own, so "((R" gives two OpenParen
                            // markers before R is read.
                            if (tokens[0] == '(') {
                                list.add(OpenParen())
                                tokens = tokens.substring(1)
                                continue
                            }
                            // Only the first ")" in a token is handled. The text before it becomes
                            // a move, and the text after it is read as the repeat count.
                            val index = tokens.indexOf(")")
                            if (index >= 0) {
                                val before = tokens.substring(0, index)
                                // For a bare ")" token, before is the empty string. Whether that
                                // yields a notation is up to create.
                                AlgorithmParser2.create(type, before, strict, cwccw)?.let {
                                    if (it is ClockYAction)
                                        cwccw = !cwccw
                                    list.add(it)
                                }
                                // A number right after ")" is the repeat count
                                if (index < tokens.length - 1) {
                                    // For "(R U)2", the token "(R" gives OpenParen and R, and the
                                    // token "U)2" gives U and CloseParen(2). A suffix that is not
                                    // an integer, such as a second ")", falls back to a count of
                                    // 1.
                                    val count = tokens.substring(index + 1, tokens.length).toIntOrNull() ?: 1
                                    list.add(CloseParen(count))
                                    break
                                } else {
                                    list.add(CloseParen(1))
                                    break
                                }
                            } else {
                                AlgorithmParser2.create(type, tokens, strict, cwccw)?.let {
                                    if (it is ClockYAction)
                                        cwccw = !cwccw
                                    list.add(it)
                                }
                                break
                            }
                        }
                    }
                }
            }
            return list
        }

        /**
         * Produces a flat list of Turn with every repeat written out. The stack holds the newList
         * index where each still-open bracket began. Group contents are flattened recursively.
         * Comma, Dot, Label, Newline and any other non-Turn notations are dropped.
         */
        fun flatten(list: List<Notation>): List<Turn> {
            val newList: MutableList<Turn> = ArrayList<Turn>()
            val stack = ArrayList<Int>()
            list.forEach { notation ->
                if (notation is CloseParen && notation.count > 1) {
                    // position is captured before copying, so the loop copies only the original
                    // bracket contents and never the copies it appends.
                    val position = newList.size
                    if (stack.isNotEmpty()) {
                        // The bracketed turns are already in the list once
                        repeat(notation.count - 1) {
                            // For OpenParen, R, U, CloseParen(3), the stack holds 0 and the list
                            // is R, U with position 2. Two passes append indices 0 and 1 each
                            // time, giving R U R U R U. An inner bracket is expanded when it
                            // closes, so an outer repeat copies the already expanded inner turns.
                            for (i in stack.last() until position)
                                newList.add(newList[i])
                        }
                        stack.removeAt(stack.size - 1)
                        return@forEach
                    }
                    // A CloseParen with no open bracket is ignored.
                    return@forEach
                }
                if (notation is CloseParen) {
                    // A count of 1 or less just closes the bracket and leaves its turns once, so a
                    // count of 0 does not remove anything. A bracket that never closes stays on
                    // the stack and its turns appear once.
                    if (stack.isNotEmpty())
                        stack.removeAt(stack.size - 1)
                    return@forEach
                }
                when (notation) {
                    is OpenParen -> stack.add(newList.size)
                    is Group     -> newList.addAll(flatten(notation.algorithms))
                    is Turn      -> newList.add(notation)
                }
            }
            return newList
        }

        /**
         * Expects the number code first, then integer arguments, then optionally a String name as
         * the last element. Codes 0, 1, 2, 3 and 6 are punctuation, 5 is a Label and 4 is a Group.
         * Any other code goes to createMove, and code 7 becomes a Word if createMove gives
         * nothing.
         */
        fun decode(type: Int, data: List<Any>): Notation? {
            var items = data
            val name = data.lastOrNull() as? String
            if (name != null) {
                // The name is removed so that items holds only numbers for the steps below.
                items = data.subList(0, data.size - 1)
            }

            // items must hold at least the code. A list that contains only a name throws here.
            val code = (items[0] as Number).toInt()

            var notation: Notation? = when (code) {
                0 -> Comma()
                1 -> Dot()
                2 -> OpenParen()
                // CloseParen needs its repeat count as the second element.
                3 -> CloseParen((items[1] as Number).toInt())
                6 -> Newline()
                else -> null
            }
            if (notation == null && code == 5)
                // name may be null here when no trailing string was stored.
                notation = Label(name, "")
            if (notation == null && code == 4) {
                val groupList = ArrayList<Notation>()
                if (items.size > 1) {
                    val nested = items.subList(1, items.size)
                    val arrayList = ArrayList<List<Int>>()
                    var thisGroup = ArrayList<Int>()
                    // -999 separates the encoded members of a group
                    nested.forEach {
                        val thisCode = (it as Number).toInt()
                        // Members of a group are separated by -999. Leading, trailing or doubled
                        // separators create no empty members. For example, 4, 104, 1, -999, 104,
                        // -1 gives the members [104, 1] and [104, -1], and each is decoded with no
                        // name.
                        if (thisCode == -999) {
                            if (thisGroup.isNotEmpty()) {
                                arrayList.add(thisGroup)
                                thisGroup = ArrayList()
                            }
                        } else
                            thisGroup.add(thisCode)
                    }
                    if (thisGroup.isNotEmpty())
                        arrayList.add(thisGroup)
                    arrayList.forEach {
                        // Members that decode to null are left out of the group rather than
                        // failing it.
                        val item = decode(type, it)
                        if (item != null)
                            groupList.add(item)
                    }
                }
                notation = Group(name, "", groupList)
            }
            if (notation == null)
                // Reached by every code not handled above, including 7. The cast assumes that all
                // remaining elements are Ints.
                notation = createMove(type, items as List<Int>)

            if (notation == null && code == 7) {
                // The provider result is cast to Word. A non-null result of another type throws a
                // ClassCastException. A null result falls back to a plain Word named after the
                // stored name, and to null if there is no name.
                notation = AppConfig.extraProvider?.invoke(name) as Word? ?:
                    name?.let { Word(it, "") }
            }

            return notation
        }

        /**
         * The type picks a code table: 0 to 5 use 100 to 126, 6 uses 300 to 315, 7 uses 500 to
         * 512, 8 uses 200 to 202, and 9 uses 400 to 410. A code outside the table, or a type
         * without a table, gives null. The list must hold as many arguments as the chosen
         * constructor reads, or indexing throws.
         */
        fun createMove(type: Int, list: List<Int>): Notation? {
            var notation: Turn? = null
            when (type) {
                in 0..5    -> when (list[0].toInt()) {
                    100  -> notation = UFaceLayout(list[1].toInt())
                    101  -> notation = CubeShapeR(list[1].toInt())
                    102  -> notation = CubeLShape(list[1].toInt())
                    103  -> notation = CubeShapeJ(list[1].toInt())
                    104  -> notation = FaceTurn(list[1].toInt())
                    105  -> notation = CubeBFaceShape(list[1].toInt())
                    106  -> notation = CubeShapeM(list[1].toInt(), list[2].toInt())
                    // Some constructors here receive type + 2 as their first argument, so type 1
                    // passes 3.
                    107  -> notation = CubeShapeQ(type + 2, list[1].toInt(), list[2].toInt())
                    108  -> notation = ReflectedSlice(type + 2, list[1].toInt(), list[2].toInt())
                    109  -> notation = LateralBase(list[1].toInt(), list[2].toInt())
                    110  -> notation = EdgeSlice(list[1].toInt(), list[2].toInt())
                    111  -> notation = CubeBShape(type + 2, list[1].toInt(), list[2].toInt())
                    112  -> notation = CubeShapeO(list[1].toInt(), list[2].toInt(), list[3].toInt())
                    113  -> notation = CubeShapeS(list[1].toInt(), list[2].toInt(), list[3].toInt())
                    114  -> notation = CubeLayerBase(list[1].toInt(), list[2].toInt(), list[3].toInt())
                    115  -> notation = CubeShapeK(list[1].toInt(), list[2].toInt(), list[3].toInt())
                    116  -> notation = WideTurn(list[1].toInt(), list[2].toInt(), list[3].toInt())
                    117  -> notation = CubeLayerShape(list[1].toInt(), list[2].toInt(), list[3].toInt())
                    118  -> notation = CubeMShape(type + 2, list[1].toInt())
                    119  -> notation = CubeShapeT(type + 2, list[1].toInt())
                    120  -> notation = CubeShapeL(type + 2, list[1].toInt())
                    121  -> notation = CubeMidShape(type + 2, list[1].toInt())
                    122  -> notation = CubeEdgeShape(type + 2, list[1].toInt())
                    123  -> notation = CubeSShape(type + 2, list[1].toInt())
                    124  -> notation = CubeShapeP(list[1].toInt())
                    125  -> notation = CubeShapeQ2(list[1].toInt())
                    126  -> notation = CubeShapeR2(list[1].toInt())
                }
                // Codes 300 to 315 build the moves for type 6, which invert also handles.
                6  -> when (list[0].toInt()) {
                    300  -> notation = UpMove(list[1].toInt())
                    301  -> notation = LayoutStageL(list[1].toInt())
                    302  -> notation = RightMove(list[1].toInt())
                    303  -> notation = BackTipRotation(list[1].toInt())
                    304  -> notation = LayoutStageU(list[1].toInt())
                    305  -> notation = LayoutStageL2(list[1].toInt())
                    306  -> notation = LayoutStageR(list[1].toInt())
                    307  -> notation = LayoutStageB(list[1].toInt())

                    308  -> notation = WideDownMove(list[1].toInt())
                    309  -> notation = FwLayoutGroup(list[1].toInt())
                    310  -> notation = LwLayoutGroup(list[1].toInt())
                    311  -> notation = WideRightMove(list[1].toInt())
                    312  -> notation = UpLayerRotation(list[1].toInt())
                    313  -> notation = LeftLayerRotation(list[1].toInt())
                    314  -> notation = RightLayerRotation(list[1].toInt())
                    315  -> notation = BackLayerRotation(list[1].toInt())
                }
                // Codes 500 to 512 build the moves for type 7. Only CubeMoveC0 is used by invert.
                7    -> when (list[0].toInt()) {
                    500  -> notation = CubeMoveB0(list[1].toInt())
                    501  -> notation = DownTurn(list[1].toInt())
                    502  -> notation = CubeMoveQ(list[1].toInt())
                    503  -> notation = CubeMoveA0(list[1].toInt())
                    504  -> notation = CubeMoveB(list[1].toInt())
                    505  -> notation = CubeMoveD2(list[1].toInt())
                    506  -> notation = CubeMoveK(list[1].toInt())
                    507  -> notation = CubeMoveM(list[1].toInt())
                    508  -> notation = CubeMoveI(list[1].toInt())
                    509  -> notation = CubeMoveJ(list[1].toInt())
                    510  -> notation = CubeMoveC(list[1].toInt())
                    511  -> notation = CubeMoveL(list[1].toInt())
                    512  -> notation = CubeMoveC0(list[1].toInt())
                }
                // These codes build the same Rotate, Cut and Separator objects that the type 8
                // branch of parse creates from text.
                8        -> when (list[0].toInt()) {
                    200  -> notation = Rotate(list[1].toInt())
                    201  -> notation = Cut(list[1].toInt())
                    202  -> notation = Separator(list[1].toInt())
                }
                // Codes 400 to 410 build the moves for type 9. The three axis rotations at 408 to
                // 410 are also the results of invert for this type.
                9            -> when (list[0].toInt()) {
                    400  -> notation = CubeSliceA(list[1].toInt())
                    401  -> notation = CubeSliceB(list[1].toInt())
                    402  -> notation = CubeSliceC(list[1].toInt())
                    403  -> notation = CubeSliceD(list[1].toInt())
                    404  -> notation = CubeSliceE(list[1].toInt())
                    405  -> notation = CubeSliceF(list[1].toInt())
                    406  -> notation = CubeSliceG(list[1].toInt())
                    407  -> notation = CubeSliceH(list[1].toInt())

                    408  -> notation = AxisRotationX(list[1].toInt())
                    409  -> notation = AxisRotationY(list[1].toInt())
                    410  -> notation = AxisRotationZ(list[1].toInt())
                }
            }
            return notation
        }

        /**
         * Expands repeats with the same stack logic as flatten, but a Group is kept whole as one
         * entry instead of being flattened. Notations that are neither Group nor Turn are dropped.
         */
        fun unrollLoops(list: List<Notation>): List<Notation> {
            val optimized = ArrayList<Notation>()
            val stack = ArrayList<Int>()
            list.forEach { notation ->
                if (notation is CloseParen && notation.count > 1) {
                    val position = optimized.size
                    if (stack.isNotEmpty()) {
                        // The bracketed notations are already in the list once
                        repeat(notation.count - 1) {
                            // Copies the entries between the matching OpenParen position and the
                            // current end. Because a Group counts as one entry, a repeated Group
                            // is appended as the same object.
                            for (i in stack.last() until position)
                                optimized.add(optimized[i])
                        }
                        stack.removeAt(stack.size - 1)
                        return@forEach
                    }
                    return@forEach
                }
                if (notation is CloseParen) {
                    if (stack.isNotEmpty())
                        stack.removeAt(stack.size - 1)
                    return@forEach
                }
                when (notation) {
                    is OpenParen -> stack.add(optimized.size)
                    is Group     -> optimized.add(notation)
                    is Turn      -> optimized.add(notation)
                }
            }
            return optimized
        }

        /**
         * This overload is picked when the second argument is a List<Notation> rather than a
         * String, and it simply forwards to invert.
         */
        fun parse(caseIndex: Int, algs: List<Notation>) = invert(caseIndex, algs)

        /**
         * newList holds the inverse of each flattened turn, in the same order as the input. The
         * second list holds rotations derived per type. Both are wrapped in a ReverseAlgorithm.
         */
        fun invert(type: Int, algorithms: List<Notation>): ReverseAlgorithm {
            val newList: MutableList<Turn> = flatten(algorithms).map { notation ->
                notation.inverse() }.toMutableList()

            val invert: List<Turn> = when (type) {
                0,
                1 -> {
                    val turns = newList.mapNotNull { notation ->

                        when {
                            // For types 0 and 1, SliceBase and CubeAxisReducer turns are always
                            // kept, while other TurnBase turns are kept only when their count is
                            // above 1.
                            notation is SliceBase ||
                            notation is CubeAxisReducer -> notation
                            notation is TurnBase &&
                            notation.count > 1 -> notation
                            else -> null
                        }
                    }
                    turns.mapNotNull { turn ->

                        val count = turn.count
                        turn.axis?.let { axis ->
                            when {
                                // The count is negated when the axis is valid. A kept turn with
                                // count 2 on a valid X axis gives CubeShapeP(-2), and one on an X
                                // axis that is not valid gives CubeShapeP(2). Turns with no axis,
                                // or with another axis, are dropped.
                                axis is CubeAxis.X -> CubeShapeP(if (axis.valid) -count else count)
                                axis is CubeAxis.Y -> CubeShapeQ2(if (axis.valid) -count else count)
                                axis is CubeAxis.Z -> CubeShapeR2(if (axis.valid) -count else count)
                                else      -> null
                            }
                        }
                    }.toMutableList()
                }
                6 -> {
                    // Type 6 keeps only NamedMove turns. Each maps by its axis to one of four
                    // layer rotations, and the count is negated when isValid() is true.
                    val shapes = newList.mapNotNull {
                        notation -> notation as? NamedMove }

                    shapes.mapNotNull {
                        turn ->

                        val count = turn.count
                        turn.axis?.let { axis ->
                            when {
                                axis is BeltadexAxis.Left  -> LeftLayerRotation(if (axis.isValid()) -count else count)
                                axis is BeltadexAxis.Right -> RightLayerRotation(if (axis.isValid()) -count else count)
                                axis is BeltadexAxis.Up    -> UpLayerRotation(if (axis.isValid()) -count else count)
                                axis is BeltadexAxis.Back  -> BackLayerRotation(if (axis.isValid()) -count else count)
                                else        -> null
                            }
                        }
                    }.toMutableList()
                }
                7 -> {
                    // Type 7 keeps only CubeMoveC0 whose axis is a Rotation, and rebuilds it with
                    // the count negated when the axis is valid.
                    val moves = newList.mapNotNull {
                        notation -> notation as? CubeMoveC0 }

                    moves.mapNotNull {
                        move ->

                        val count = move.count
                        move.axis?.let { axis ->
                            when (axis) {
                                is CubeAxisType.Rotation -> CubeMoveC0(if (axis.valid) -count else count)
                                else -> null
                            }
                        }
                    }.toMutableList()
                }
                9 -> {
                    val moves = newList.mapNotNull {
                        notation ->

                        timber.log.Timber.d("skewb  $notation  ${notation is RotationMove}")
                        notation as? RotationMove
                    }
                    moves.mapNotNull { move ->

                        val count = move.count
                        val axis = move.axis
                        // Unlike the other branches, axis is read directly with no null check. X,
                        // Y and Z map to the matching AxisRotation, and any other axis is dropped.
                        when {
                            axis is Axis.AxisX -> AxisRotationX(if (axis.isValid()) -count else count)
                            axis is Axis.AxisY -> AxisRotationY(if (axis.isValid()) -count else count)
                            axis is Axis.AxisZ -> AxisRotationZ(if (axis.isValid()) -count else count)
                            else          -> null
                        }
                    }.toMutableList()
                }
                else -> {
                    // Types without a branch, such as 2 to 5 and 8, get no derived rotations,
                    // although newList is still returned.
                    emptyList()
                }
            }
            return ReverseAlgorithm(invert, newList)
        }
    }
}
