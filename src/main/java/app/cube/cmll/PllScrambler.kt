/*
 * Sorts a cube's last-layer state into one of 21 named cases, pll0 to pll20, through a table of
 * digit-string keys. serializeTyped finds the four corners and four edges that touch CubeFaceOne
 * and walks the four sides around that face. For each side it turns three stickers into one number
 * by counting each colour's steps from one fixed reference colour. The four numbers are joined
 * into the key form that patternToCase holds. The other codec members cast the model to
 * CubeStructure and hand it to shared helpers.
 */
package app.cube.cmll

import app.cube.base.ThemeColor
import app.cube.base.Twist
import app.cube.model2.CubeFace
import app.cube.model2.CubePiece
import app.cube.model2.CubeStructure
import app.flow.bitwiseOrAll
import app.glide.encodeScramble
import app.glide.getStringOrEmpty
import app.glide.parseSerialization

/**
 * Kotlin object, so there is a single instance. It accepts any Twist, but every model method casts
 * to CubeStructure and throws ClassCastException for any other type.
 */
object PllScrambler : CubeCodec<Twist<*, *>> {
    /** The object itself, as Java callers reach it (PllScrambler.instance). */
    @JvmField
    val instance: PllScrambler = this


    /**
     * Names pll0 through pll20 in index order; every value in patternToCase is one of these.
     */
    private val cases = (0 until 21).map { "pll$it" }

    /**
     * Maps a serializeTyped string to its case. Most cases have four keys, pll3 and pll6 have two,
     * and pll2, pll19 and pll20 have one. Keys run from six to eight digits because each of the
     * four joined numbers lies between 0 and 39, so each takes one or two digits.
     */
    private val patternToCase: Map<String, String> = mapOf(

        // pll0
        "3061329" to "pll0",
        "2039316" to "pll0",
        "0162933" to "pll0",
        "3031926" to "pll0",

        // pll1
        "1023396" to "pll1",
        "1026339" to "pll1",
        "0192336" to "pll1",
        "2036913" to "pll1",

        // pll2
        "2033619" to "pll2",

        // pll3
        "1029363" to "pll3",
        "3091623" to "pll3",

        // pll4
        "2932521" to "pll4",
        "3012828" to "pll4",
        "3311529" to "pll4",
        "1861638" to "pll4",

        // pll5
        "10322412" to "pll5",
        "1915359" to "pll5",
        "2223618" to "pll5",
        "923937" to "pll5",

        // pll6
        "1253427" to "pll6",
        "28211811" to "pll6",

        // pll7
        "9112533" to "pll7",
        "1238622" to "pll7",
        "3193521" to "pll7",
        "20123412" to "pll7",

        // pll8
        "2927913" to "pll8",
        "2818266" to "pll8",
        "1939155" to "pll8",
        "0281832" to "pll8",

        // pll9
        "1818537" to "pll9",
        "2827158" to "pll9",
        "2824215" to "pll9",
        "2312718" to "pll9",

        // pll10
        "18151134" to "pll10",
        "2342121" to "pll10",
        "12113124" to "pll10",
        "1283721" to "pll10",

        // pll11
        "18121335" to "pll11",
        "9261231" to "pll11",
        "0222135" to "pll11",
        "982239" to "pll11",

        // pll12
        "3371226" to "pll12",
        "2253912" to "pll12",
        "3133824" to "pll12",
        "0251538" to "pll12",

        // pll13
        "3018525" to "pll13",
        "1918383" to "pll13",
        "2812299" to "pll13",
        "3163227" to "pll13",

        // pll14
        "952836" to "pll14",
        "28152312" to "pll14",
        "2992218" to "pll14",
        "1035276" to "pll14",

        // pll15
        "29211216" to "pll15",
        "1235328" to "pll15",
        "929634" to "pll15",
        "30151122" to "pll15",

        // pll16
        "1921326" to "pll16",
        "1891932" to "pll16",
        "1933188" to "pll16",
        "2093118" to "pll16",

        // pll17
        "3341823" to "pll17",
        "1232925" to "pll17",
        "19361211" to "pll17",
        "1038219" to "pll17",

        // pll18
        "2924619" to "pll18",
        "2283315" to "pll18",
        "2962815" to "pll18",
        "2063715" to "pll18",

        // pll19
        "1821831" to "pll19",

        // pll20
        "2372415" to "pll20"
    )

    override val name = "s_4c25zJHuAUPJDnMb7ve8"

    /**
     * Returns the same list on each call, not a copy.
     */
    override val cellNames get() = cases

    override val lookupTable get() = patternToCase

    override fun serialize(model: Twist<*, *>) = getStringOrEmpty(model as CubeStructure)

    override fun serializeTyped(model: Twist<*, *>): String {
        val cube = model as CubeStructure
        // Each lookup picks the first piece whose face mask equals the combination of the listed
        // faces; the !! throws NullPointerException if the cube has no such piece. The eight picks
        // follow a ring around CubeFaceOne (corner, edge, corner, edge), so f1 to f4 and u1 to u4
        // alternate along the four sides.
        val f1 = cube.corners.firstOrNull { it.faceMask() == bitwiseOrAll(arrayOf<CubeFace>(CubeFace.CubeFaceOne, CubeFace.CubeFaceThree, CubeFace.CubeFaceFive)) }!!
        val u1 = cube.edges.firstOrNull { it.faceMask() == bitwiseOrAll(arrayOf<CubeFace>(CubeFace.CubeFaceOne, CubeFace.CubeFaceFive)) }!!
        val f2 = cube.corners.firstOrNull { it.faceMask() == bitwiseOrAll(arrayOf<CubeFace>(CubeFace.CubeFaceOne, CubeFace.Bottom2, CubeFace.CubeFaceFive)) }!!
        val u2 = cube.edges.firstOrNull { it.faceMask() == bitwiseOrAll(arrayOf<CubeFace>(CubeFace.CubeFaceOne, CubeFace.Bottom2)) }!!
        val f3 = cube.corners.firstOrNull { it.faceMask() == bitwiseOrAll(arrayOf<CubeFace>(CubeFace.CubeFaceOne, CubeFace.Bottom2, CubeFace.Back)) }!!
        val u3 = cube.edges.firstOrNull { it.faceMask() == bitwiseOrAll(arrayOf<CubeFace>(CubeFace.CubeFaceOne, CubeFace.Back)) }!!
        val f4 = cube.corners.firstOrNull { it.faceMask() == bitwiseOrAll(arrayOf<CubeFace>(CubeFace.CubeFaceOne, CubeFace.Back, CubeFace.CubeFaceThree)) }!!
        val u4 = cube.edges.firstOrNull { it.faceMask() == bitwiseOrAll(arrayOf<CubeFace>(CubeFace.CubeFaceOne, CubeFace.CubeFaceThree)) }!!

        // All four sides are measured against u1's sticker on CubeFaceFive, so u1 always scores 0
        // inside i1. Each call passes the side's face plus its corner, edge and next corner, so
        // every corner counts on two adjacent sides; for example, f1 counts in both i1 and i4.
        val i1 = encodeOrientation(u1.colors[CubeFace.CubeFaceFive]!!, CubeFace.CubeFaceFive, f1, u1, f2)
        val i2 = encodeOrientation(u1.colors[CubeFace.CubeFaceFive]!!, CubeFace.Bottom2, f2, u2, f3)
        val i3 = encodeOrientation(u1.colors[CubeFace.CubeFaceFive]!!, CubeFace.Back, f3, u3, f4)
        val i4 = encodeOrientation(u1.colors[CubeFace.CubeFaceFive]!!, CubeFace.CubeFaceThree, f4, u4, f1)

        // The numbers are joined with no separator: i1=11, i2=0, i3=9, i4=27 gives 110927.
        return "$i1$i2$i3$i4"
    }

    /**
     * Delegates to the parseSerialization extension with this codec as receiver.
     */
    override fun deserialize(serialization: String) = this.parseSerialization(serialization)

    override fun unscramble(scramble: String) = this.encodeScramble(scramble)

    /**
     * Each call builds a new CubeStructure with argument 3.
     */
    override fun newModel() = CubeStructure(3)

    /**
     * Weights the three pieces by 1, 3 and 9 and sums them, so offsets 2, 0, 1 give 2 + 0 + 9 =
     * 11. Offsets reach 3, so results span 0 to 39. Fewer than three pieces throws
     * ArrayIndexOutOfBoundsException, and any piece past the third is ignored.
     */
    fun encodeOrientation(color: ThemeColor, face: CubeFace, vararg pieces: CubePiece<*>): Int {
        return pieceOrientation(pieces[0], color, face) * 1 +
                pieceOrientation(pieces[1], color, face) * 3 +
                pieceOrientation(pieces[2], color, face) * 9
    }

    // Offset of the piece's sticker colour relative to the reference colour, in steps of 0..3
    fun pieceOrientation(piece: CubePiece<*>, color: ThemeColor, face: CubeFace): Int {
        // The !! throws NullPointerException when the piece has no sticker on that face.
        val pieceColor = piece.colors[face]!!
        // Every branch follows the cycle Red, Green, Orange, Blue and back to Red, counting steps
        // forward from the reference colour to the piece colour. For example, reference Orange
        // with a green sticker gives 3. Any other colour, as reference or sticker, throws a bare
        // Throwable, which a catch of Exception does not catch.
        return when (color) {
            ThemeColor.Red600Theme -> {
                when (pieceColor) {
                    ThemeColor.Red600Theme -> 0
                    ThemeColor.Green700Theme -> 1
                    ThemeColor.Orange600Theme -> 2
                    ThemeColor.Blue800Theme -> 3
                    else -> throw Throwable("not found")
                }
            }
            ThemeColor.Green700Theme -> {
                when (pieceColor) {
                    ThemeColor.Green700Theme -> 0
                    ThemeColor.Orange600Theme -> 1
                    ThemeColor.Blue800Theme -> 2
                    ThemeColor.Red600Theme -> 3
                    else -> throw Throwable("not found")
                }
            }
            ThemeColor.Orange600Theme -> {
                when (pieceColor) {
                    ThemeColor.Orange600Theme -> 0
                    ThemeColor.Blue800Theme -> 1
                    ThemeColor.Red600Theme -> 2
                    ThemeColor.Green700Theme -> 3
                    else -> throw Throwable("not found")
                }
            }
            ThemeColor.Blue800Theme -> {
                when (pieceColor) {
                    ThemeColor.Blue800Theme -> 0
                    ThemeColor.Red600Theme -> 1
                    ThemeColor.Green700Theme -> 2
                    ThemeColor.Orange600Theme -> 3
                    else -> throw Throwable("not found")
                }
            }
            else -> throw Throwable("not found")
        }
    }
}
