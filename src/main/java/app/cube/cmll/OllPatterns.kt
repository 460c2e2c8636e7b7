package app.cube.cmll

import app.cube.base.ThemeColor
import app.cube.base.Twist
import app.cube.model2.CubeFace
import app.cube.model2.CubeStructure
import app.glide.encodeScramble
import app.glide.getStringOrEmpty
import app.glide.parseSerialization

/**
 * Singleton codec that reads a CubeStructure into a digit string with serializeTyped, then uses
 * lookupTable (codeToOll) to turn that string into one of the names in cellNames (ollNames);
 * serialize, deserialize and unscramble hand their work to functions imported from app.glide.
 */
object OllPatterns : CubeCodec<Twist<*, *>> {
    /** The object itself, as Java callers reach it (OllPatterns.instance). */
    @JvmField
    val instance: OllPatterns = this


    /**
     * Entry i is "oll" followed by i, so a name's position matches its number: ollNames[0] is
     * "oll0" and ollNames[56] is "oll56".
     */
    val ollNames = List(57) { "oll$it" }

    /**
     * Keys are strings from serializeTyped, each digit 0, 1 or 2. Several keys may share one
     * name, and each name used is also in ollNames. A key not listed has no entry.
     */
    val codeToOll = mapOf(
        "11211211" to "oll0", "11222222" to "oll0",
        "11212212" to "oll1", "11211222" to "oll1", "11221221" to "oll1", "11222211" to "oll1",
        "11210221" to "oll2", "11202221" to "oll2", "11212201" to "oll2", "11212220" to "oll2",
        "11221210" to "oll3", "11220212" to "oll3", "11201212" to "oll3", "11221202" to "oll3",
        "10010221" to "oll4", "01002221" to "oll4", "01212001" to "oll4", "10212020" to "oll4",
        "10221010" to "oll5", "10020212" to "oll5", "01001212" to "oll5", "01221002" to "oll5",
        "01202021" to "oll6", "10212001" to "oll6", "10012220" to "oll6", "01010221" to "oll6",
        "01021202" to "oll7", "01221010" to "oll7", "10220012" to "oll7", "10001212" to "oll7",
        "01220012" to "oll8", "10201012" to "oll8", "10021202" to "oll8", "01021210" to "oll8",
        "01012220" to "oll9", "01210021" to "oll9", "10202021" to "oll9", "10012201" to "oll9",
        "10002221" to "oll10", "01012201" to "oll10", "01212020" to "oll10", "10210021" to "oll10",
        "10221002" to "oll11", "10021210" to "oll11", "01020212" to "oll11", "01201012" to "oll11",
        "00212220" to "oll12", "11010021" to "oll12", "00202221" to "oll12", "11012001" to "oll12",
        "00220212" to "oll13", "11001012" to "oll13", "00221202" to "oll13", "11021010" to "oll13",
        "00210221" to "oll14", "11002021" to "oll14", "00212201" to "oll14", "11012020" to "oll14",
        "00221210" to "oll15", "11020012" to "oll15", "00201212" to "oll15", "11021002" to "oll15",
        "11210202" to "oll16", "11201220" to "oll16", "11220201" to "oll16", "11202210" to "oll16",
        "11222200" to "oll17", "11210210" to "oll17", "11200222" to "oll17", "11201201" to "oll17",
        "11211200" to "oll18", "11220220" to "oll18", "11200211" to "oll18", "11202202" to "oll18",
        "11200200" to "oll19",
        "00022022" to "oll20", "00011011" to "oll20",
        "00012012" to "oll21", "00011022" to "oll21", "00021021" to "oll21", "00022011" to "oll21",
        "00000022" to "oll22", "00001001" to "oll22", "00022000" to "oll22", "00010010" to "oll22",
        "00020020" to "oll23", "00000011" to "oll23", "00002002" to "oll23", "00011000" to "oll23",
        "00002010" to "oll24", "00010002" to "oll24", "00001020" to "oll24", "00020001" to "oll24",
        "00021010" to "oll25", "00020012" to "oll25", "00001012" to "oll25", "00021002" to "oll25",
        "00002021" to "oll26", "00012001" to "oll26", "00012020" to "oll26", "00010021" to "oll26",
        "01200000" to "oll27", "10200000" to "oll27", "10000200" to "oll27", "01000200" to "oll27",
        "01220020" to "oll28", "10200011" to "oll28", "10002202" to "oll28", "01011200" to "oll28",
        "10011200" to "oll29", "01020220" to "oll29", "01200011" to "oll29", "10202002" to "oll29",
        "01002202" to "oll30", "01211000" to "oll30", "10220020" to "oll30", "10000211" to "oll30",
        "10020220" to "oll31", "01000211" to "oll31", "01202002" to "oll31", "10211000" to "oll31",
        "00220220" to "oll32", "11000011" to "oll32", "00202202" to "oll32", "11011000" to "oll32",
        "00200211" to "oll33", "11002002" to "oll33", "00211200" to "oll33", "11020020" to "oll33",
        "10020201" to "oll34", "01002210" to "oll34", "01210002" to "oll34", "10201020" to "oll34",
        "01020201" to "oll35", "01202010" to "oll35", "10210002" to "oll35", "10001220" to "oll35",
        "01220001" to "oll36", "10202010" to "oll36", "10010202" to "oll36", "01001220" to "oll36",
        "01201020" to "oll37", "10220001" to "oll37", "10002210" to "oll37", "01010202" to "oll37",
        "00202210" to "oll38", "11010002" to "oll38", "00201220" to "oll38", "11020001" to "oll38",
        "00210202" to "oll39", "11001020" to "oll39", "00220201" to "oll39", "11002010" to "oll39",
        "01200022" to "oll40", "10201001" to "oll40", "10022200" to "oll40", "01010210" to "oll40",
        "01022200" to "oll41", "01210010" to "oll41", "10200022" to "oll41", "10001201" to "oll41",
        "01001201" to "oll42", "01222000" to "oll42", "10210010" to "oll42", "10000222" to "oll42",
        "10010210" to "oll43", "01000222" to "oll43", "01201001" to "oll43", "10222000" to "oll43",
        "00210210" to "oll44", "11000022" to "oll44", "00201201" to "oll44", "11022000" to "oll44",
        "11001001" to "oll45", "00222200" to "oll45", "11010010" to "oll45", "00200222" to "oll45",
        "10221021" to "oll46", "10022211" to "oll46", "01012212" to "oll46", "01211022" to "oll46",
        "01212012" to "oll47", "10211022" to "oll47", "10021221" to "oll47", "01022211" to "oll47",
        "01021221" to "oll48", "01222011" to "oll48", "10212012" to "oll48", "10011222" to "oll48",
        "10012212" to "oll49", "01011222" to "oll49", "01221021" to "oll49", "10222011" to "oll49",
        "00212212" to "oll50", "11011022" to "oll50", "00221221" to "oll50", "11022011" to "oll50",
        "11012012" to "oll51", "00211222" to "oll51", "11021021" to "oll51", "00222211" to "oll51",
        "01022222" to "oll52", "01211011" to "oll52", "10222022" to "oll52", "10011211" to "oll52",
        "01222022" to "oll53", "10211011" to "oll53", "10022222" to "oll53", "01011211" to "oll53",
        "00222222" to "oll54", "11011011" to "oll54",
        "00211211" to "oll55", "11022022" to "oll55",
        "00200200" to "oll56", "11000000" to "oll56",
    )

    override val name = "s_PA3fISyhISP3rIkwEeLJ"

    /**
     * Custom getter with no backing field, so each read returns the ollNames list itself.
     */
    override val cellNames: List<String> get() = ollNames

    /**
     * Returns codeToOll itself; looking up a code that has no entry gives null from Map.get.
     */
    override val lookupTable: Map<String, String> get() = codeToOll

    /**
     * This is the 3-size CubeStructure, the type serializeTyped casts to.
     */
    override fun newModel(): Twist<*, *> = CubeStructure(3)

    // One digit per piece on the filtered face, ordered by piece key:
    // the group of the face carrying the yellow sticker, or -1 if there is none.
    override fun serializeTyped(h: Twist<*, *>): String {
        // Unchecked cast: any Twist that is not a CubeStructure throws ClassCastException here,
        // before any piece is read.
        val model = h as CubeStructure
        // Maps each piece's mask to its digit; if two pieces share a mask, the later one
        // overwrites the earlier, so the result holds one digit per distinct mask.
        val faces = mutableMapOf<Int, Int>()
        // Edges come before corners here, but that order does not reach the output, because the
        // entries are sorted by key before joining.
        val pieces = (model.edges + model.corners).filter { it.overlaps(CubeFace.Neutral) }
        for (p in pieces) {
            val key = p.mask()
            // Stays -1 when no sticker on the piece is yellow; toString then yields the two
            // characters "-1", so the joined string contains a '-' and matches no key in
            // codeToOll.
            var value = -1
            // Walks the piece's (face, color) pairs and stops at the first yellow one.
            for ((k, v) in p.colors) {
                if (v == ThemeColor.Yellow600Theme) {
                    // Neutral or Bottom gives 0, CubeFaceThree or Bottom2 gives 1, and any other
                    // face gives 2; for example, a yellow sticker on Bottom2 records 1 for that
                    // piece.
                    value = when(k) {
                        CubeFace.Neutral,
                        CubeFace.Bottom -> 0
                        CubeFace.CubeFaceThree,
                        CubeFace.Bottom2 -> 1
                        else -> 2
                    }
                    // Only the first yellow entry met in the colors iteration counts, so a piece
                    // with two yellow entries gets the digit of whichever comes first.
                    break
                }
            }
            faces[key] = value
        }
        // toSortedMap orders digits by ascending mask and joinToString("") adds no separator;
        // masks 5, 1, 3 holding 1, 0, 2 give "021". An empty piece list gives "".
        return faces.toSortedMap().values.toList().joinToString("") { it.toString() }
    }

    /**
     * Casts the same way as serializeTyped, then returns whatever getStringOrEmpty produces for
     * the model; it does not build the digit code.
     */
    override fun serialize(h: Twist<*, *>): String = getStringOrEmpty(h as CubeStructure)

    /**
     * Delegates to the parseSerialization extension, with this codec as receiver, and returns its
     * result unchanged.
     */
    override fun deserialize(serialization: String): String = this.parseSerialization(serialization)

    /**
     * Delegates to the encodeScramble extension, with this codec as receiver, and returns its
     * result unchanged.
     */
    override fun unscramble(scramble: String): String = this.encodeScramble(scramble)

}
