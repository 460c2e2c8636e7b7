/*
 * Sorts the corners that touch CubeFaceOne into one of 27 named cases by where each shows its
 * yellow sticker. serializeTyped checks those corners against four position masks and records, for
 * each position, the mask of the face carrying Yellow600Theme. It joins the four records into an
 * underscore key, which lookupTable maps to a name from wvNames. newModel builds a 3-sized cube
 * whose CubeFaceOne pieces keep only their CubeFaceOne sticker.
 */
package app.cube.cmll

import app.bitwiseOrAll
import app.cube.base.ThemeColor
import app.cube.model2.CubeFace
import app.cube.model2.CubeStructure
import app.glide.encodeScramble
import app.glide.getStringOrEmpty
import app.glide.parseSerialization

object WcaScrambler : CubeCodec<CubeStructure> {

    /**
     * Holds "wv0" through "wv26", the same strings used as values in patternNames, so cellNames
     * and lookupTable name the same cases.
     */
    val wvNames = List(27) { "wv$it" }

    // Key built by serializeTyped mapped to its case name
    private val patternNames = mapOf(
        "1_1_1_" to "wv0", "1_1__1" to "wv0", "_1_1_1" to "wv0", "1__1_1" to "wv0",
        "1_8_1_" to "wv1", "1_1__16" to "wv1", "_1_4_1" to "wv1", "32__1_1" to "wv1",
        "1_32_1_" to "wv2", "1_1__8" to "wv2", "_1_16_1" to "wv2", "4__1_1" to "wv2",
        "32_1_1_" to "wv3", "1_8__1" to "wv3", "_1_1_16" to "wv3", "1__4_1" to "wv3",
        "4_1_1_" to "wv4", "1_32__1" to "wv4", "_1_1_8" to "wv4", "1__16_1" to "wv4",
        "1_1_4_" to "wv5", "32_1__1" to "wv5", "_8_1_1" to "wv5", "1__1_16" to "wv5",
        "1_1_16_" to "wv6", "4_1__1" to "wv6", "_32_1_1" to "wv6", "1__1_8" to "wv6",
        "32_1_4_" to "wv7", "32_8__1" to "wv7", "_8_1_16" to "wv7", "1__4_16" to "wv7",
        "32_1_16_" to "wv8", "4_8__1" to "wv8", "_32_1_16" to "wv8", "1__4_8" to "wv8",
        "4_1_4_" to "wv9", "32_32__1" to "wv9", "_8_1_8" to "wv9", "1__16_16" to "wv9",
        "4_1_16_" to "wv10", "4_32__1" to "wv10", "_32_1_8" to "wv10", "1__16_8" to "wv10",
        "1_8_4_" to "wv11", "32_1__16" to "wv11", "_8_4_1" to "wv11", "32__1_16" to "wv11",
        "1_8_16_" to "wv12", "4_1__16" to "wv12", "_32_4_1" to "wv12", "32__1_8" to "wv12",
        "1_32_4_" to "wv13", "32_1__8" to "wv13", "_8_16_1" to "wv13", "4__1_16" to "wv13",
        "1_32_16_" to "wv14", "4_1__8" to "wv14", "_32_16_1" to "wv14", "4__1_8" to "wv14",
        "32_8_1_" to "wv15", "1_8__16" to "wv15", "_1_4_16" to "wv15", "32__4_1" to "wv15",
        "4_8_1_" to "wv16", "1_32__16" to "wv16", "_1_4_8" to "wv16", "32__16_1" to "wv16",
        "32_32_1_" to "wv17", "1_8__8" to "wv17", "_1_16_16" to "wv17", "4__4_1" to "wv17",
        "4_32_1_" to "wv18", "1_32__8" to "wv18", "_1_16_8" to "wv18", "4__16_1" to "wv18",
        "32_8_4_" to "wv19", "32_8__16" to "wv19", "_8_4_16" to "wv19", "32__4_16" to "wv19",
        "32_32_4_" to "wv20", "32_8__8" to "wv20", "_8_16_16" to "wv20", "4__4_16" to "wv20",
        "32_8_16_" to "wv21", "4_8__16" to "wv21", "_32_4_16" to "wv21", "32__4_8" to "wv21",
        "32_32_16_" to "wv22", "4_8__8" to "wv22", "_32_16_16" to "wv22", "4__4_8" to "wv22",
        "4_8_4_" to "wv23", "32_32__16" to "wv23", "_8_4_8" to "wv23", "32__16_16" to "wv23",
        "4_32_4_" to "wv24", "32_32__8" to "wv24", "_8_16_8" to "wv24", "4__16_16" to "wv24",
        "4_8_16_" to "wv25", "4_32__16" to "wv25", "_32_4_8" to "wv25", "32__16_8" to "wv25",
        "4_32_16_" to "wv26", "4_32__8" to "wv26", "_32_16_8" to "wv26", "4__16_8" to "wv26",
    )

    override val name = "s_SWLgZ0FSPTyjLHq7wO3P"

    override val cellNames: List<String> get() = wvNames

    /**
     * The result always has four slots joined by underscores, in the order of the four position
     * checks below. A slot stays empty when no visited corner matches that position or the
     * matching corner has no yellow entry. For example, a face mask of 1 in the first three slots
     * and an empty fourth slot gives "1_1_1_", which patternNames names wv0.
     */
    override fun serializeTyped(cube: CubeStructure): String {
        // One slot per corner position: the mask of the face that shows yellow
        val fi = arrayOf("", "", "", "")

        // A visited corner whose mask matches none of the four combinations is ignored. If two
        // corners share a mask, the later one overwrites that slot.
        for (corner in cube.corners.filter { it.overlaps(CubeFace.CubeFaceOne) }) {
            val cornerMask = corner.mask()
            val cornerFrontMask = arrayOf(CubeFace.CubeFaceOne, CubeFace.Bottom2, CubeFace.Back).bitwiseOrAll()
            val cornerLeftMask = arrayOf(CubeFace.CubeFaceOne, CubeFace.Neutral, CubeFace.CubeFaceFive).bitwiseOrAll()
            val cornerRightMask = arrayOf(CubeFace.CubeFaceOne, CubeFace.Bottom2, CubeFace.CubeFaceFive).bitwiseOrAll()
            // Branches are tried in order, so each corner writes at most one slot. firstOrNull
            // takes the first yellow entry in the iteration order of colors.
            when {
                cornerMask == arrayOf(CubeFace.CubeFaceOne, CubeFace.Neutral, CubeFace.Back).bitwiseOrAll() ->
                    corner.colors.entries.firstOrNull { (_, color) -> color == ThemeColor.Yellow600Theme }?.let { (cubeFace, _) -> fi[0] = cubeFace.mask().toString() }
                cornerMask == cornerFrontMask ->
                    corner.colors.entries.firstOrNull { (_, color) -> color == ThemeColor.Yellow600Theme }?.let { (cubeFace, _) -> fi[1] = cubeFace.mask().toString() }
                cornerMask == cornerLeftMask ->
                    corner.colors.entries.firstOrNull { (_, color) -> color == ThemeColor.Yellow600Theme }?.let { (cubeFace, _) -> fi[2] = cubeFace.mask().toString() }
                cornerMask == cornerRightMask ->
                    corner.colors.entries.firstOrNull { (_, color) -> color == ThemeColor.Yellow600Theme }?.let { (cubeFace, _) -> fi[3] = cubeFace.mask().toString() }
            }
        }

        // The keys in patternNames each leave one of the four slots empty, so a key with all four
        // slots filled gets no case name.
        return fi.joinToString("_")
    }

    /**
     * A key built by serializeTyped that is absent here has no case name.
     */
    override val lookupTable: Map<String, String> get() = patternNames

    /**
     * Each call builds a new CubeStructure(3). Every corner and edge overlapping CubeFaceOne has
     * reset called on each of its faces except CubeFaceOne, and other pieces are left untouched.
     */
    override fun newModel(): CubeStructure {
        val model = CubeStructure(3)
        for (corner in model.corners.filter { it.overlaps(CubeFace.CubeFaceOne) }) {
            val neutralFace = CubeFace.CubeFaceOne
            // filterKeys builds a separate map, so the loop does not walk colors itself while
            // reset runs on the same piece.
            for ((cubeFace, _) in corner.colors.filterKeys { it != neutralFace })
                corner.reset(cubeFace)
        }
        for (edge in model.edges.filter { it.overlaps(CubeFace.CubeFaceOne) }) {
            val neutralFace = CubeFace.CubeFaceOne
            for ((cubeFace, _) in edge.colors.filterKeys { it != neutralFace })
                edge.reset(cubeFace)
        }
        return model
    }

    /**
     * These three pass their argument straight to the imported helpers and return the helper's
     * result; none of them uses lookupTable or newModel.
     */
    override fun serialize(cube: CubeStructure): String = getStringOrEmpty(cube)
    override fun deserialize(serialization: String): String = parseSerialization(serialization)
    override fun unscramble(scramble: String): String = encodeScramble(scramble)
}
