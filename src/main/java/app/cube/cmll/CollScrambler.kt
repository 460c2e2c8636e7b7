/*
 * Turns a cube model into a string key built from the stickers of the four corners that touch
 * CubeFaceOne, then resolves that key to one of forty "coll" names through a fixed table. It
 * implements CubeCodec: serialize, deserialize and unscramble hand off to shared helpers, while
 * serializeTyped runs computeCollectionCode. Callers reach the table through lookupTable. newModel
 * supplies a CubeStructure, the type both serializers cast their input to. Every property is a
 * read-only val fixed when the object is initialized.
 */
package app.cube.cmll

import app.cube.cmll.CubeCodec
import app.cube.base.ThemeColor
import app.cube.base.Twist
import app.cube.bitwiseOrAll
import app.cube.model2.CubeFace
import app.cube.model2.CubeStructure
import app.glide.encodeScramble
import app.glide.getStringOrEmpty
import app.glide.parseSerialization

/**
 * Singleton codec over Twist models; each method that reads a model assumes it is actually a
 * CubeStructure.
 */
object CollScrambler : CubeCodec<Twist<*, *>> {
    /** The object itself, as Java callers reach it (CollScrambler.instance). */
    @JvmField
    val instance: CollScrambler = this

    override val name: String = "s_mXDoXM9hyVD4oiF2misK"
    /**
     * Forty cell names, coll0 through coll39, the same strings that appear as values in
     * collectionByCode.
     */
    override val cellNames: List<String> = (0 until 40).map { "coll$it" }

    /**
     * The unchecked cast throws ClassCastException when the Twist is not a CubeStructure; the
     * returned text comes from getStringOrEmpty.
     */
    override fun serialize(model: Twist<*, *>): String {
        val cube = model as CubeStructure
        return getStringOrEmpty(cube)
    }

    /**
     * Uses the same cast as serialize, but returns the color-grouping key that collectionByCode is
     * indexed by, so the result can go straight into a lookupTable lookup.
     */
    override fun serializeTyped(model: Twist<*, *>): String {
        val cube = model as CubeStructure
        return computeCollectionCode(cube)
    }

    /**
     * Delegates to the parseSerialization extension, called with this codec as receiver.
     */
    override fun deserialize(serialization: String): String {
        return this.parseSerialization(serialization)
    }

    /**
     * Delegates to the encodeScramble extension, called with this codec as receiver.
     */
    override fun unscramble(scramble: String): String {
        return this.encodeScramble(scramble)
    }

    /**
     * Returns a fresh CubeStructure, the concrete type that serialize and serializeTyped cast to.
     */
    override fun newModel(): Twist<*, *> {
        return CubeStructure(3)
    }

    /**
     * A getter rather than a stored copy, so every read returns the collectionByCode map itself.
     */
    override val lookupTable: Map<String, String>
        get() = collectionByCode

    /**
     * Builds a key from the corners touching [CubeFace.CubeFaceOne]: each sticker position
     * (0-b) is collected under its color, each color group is sorted, and the groups are
     * sorted and joined with "_".
     */
    fun computeCollectionCode(cube: CubeStructure): String {
        // One bucket per tracked color; each bucket receives the position characters of the
        // stickers showing that color.
        val yellow = mutableListOf<String>()
        val blue = mutableListOf<String>()
        val green = mutableListOf<String>()
        val red = mutableListOf<String>()
        val orange = mutableListOf<String>()
        // A sticker whose color is not a key here finds no bucket, and the ?. call skips it
        // without error. Insertion order does not matter, because the groups are sorted before
        // they are joined.
        val colors: Map<ThemeColor, MutableList<String>> = mapOf(
            ThemeColor.Yellow600Theme to yellow,
            ThemeColor.Blue800Theme to blue,
            ThemeColor.Green700Theme to green,
            ThemeColor.Red600Theme to red,
            ThemeColor.Orange600Theme to orange
        )

        // Only corners touching CubeFaceOne take part. There are four matched masks below, one per
        // corner slot, and a corner whose mask matches none of them adds nothing.
        val corners = cube.corners.filter { it.overlaps(CubeFace.CubeFaceOne) }
        for (corner in corners) {
            // Each branch identifies a corner slot by the OR of its three faces and maps each of
            // its stickers to a fixed character. The CubeFaceOne sticker gives 0-3, the Back or
            // CubeFaceFive sticker gives 4-7, and the CubeFaceThree or Bottom2 sticker gives 8, 9,
            // a or b. With all four corners matched, twelve characters are spread over the
            // buckets.
            when (corner.mask()) {
                bitwiseOrAll(CubeFace.CubeFaceOne, CubeFace.CubeFaceThree, CubeFace.Back) -> {
                    colors[corner.colors[CubeFace.CubeFaceOne]]?.add("0")
                    colors[corner.colors[CubeFace.Back]]?.add("4")
                    colors[corner.colors[CubeFace.CubeFaceThree]]?.add("8")
                }
                bitwiseOrAll(CubeFace.CubeFaceOne, CubeFace.Bottom2, CubeFace.Back) -> {
                    colors[corner.colors[CubeFace.CubeFaceOne]]?.add("1")
                    colors[corner.colors[CubeFace.Back]]?.add("5")
                    colors[corner.colors[CubeFace.Bottom2]]?.add("a")
                }
                bitwiseOrAll(CubeFace.CubeFaceOne, CubeFace.CubeFaceThree, CubeFace.CubeFaceFive) -> {
                    colors[corner.colors[CubeFace.CubeFaceOne]]?.add("2")
                    colors[corner.colors[CubeFace.CubeFaceFive]]?.add("6")
                    colors[corner.colors[CubeFace.CubeFaceThree]]?.add("9")
                }
                bitwiseOrAll(CubeFace.CubeFaceOne, CubeFace.Bottom2, CubeFace.CubeFaceFive) -> {
                    colors[corner.colors[CubeFace.CubeFaceOne]]?.add("3")
                    colors[corner.colors[CubeFace.CubeFaceFive]]?.add("7")
                    colors[corner.colors[CubeFace.Bottom2]]?.add("b")
                }
            }
        }

        // Each bucket is sorted as strings, so digits come before a and b. The joined groups are
        // then sorted and joined with "_". Example: a bucket holding b, 0, 5, 6 becomes "056b".
        // With the other buckets giving "17", "28", "39" and "4a", the result is
        // "056b_17_28_39_4a", which the table maps to coll0. An empty bucket becomes "", sorts
        // first and produces a leading "_".
        return colors.values.map { it.sorted() }
            .map { it.joinToString("") }
            .sorted()
            .joinToString("_")
    }

    /**
     * Keys follow the layout computeCollectionCode produces: five groups that together use the
     * twelve characters 0-9, a and b once each. Several keys share one name, so different sticker
     * layouts resolve to the same coll name. A code that is not listed has no entry here.
     */
    val collectionByCode: Map<String, String> = mapOf(
        "056b_17_28_39_4a" to "coll0",
        "05_168b_24_39_7a" to "coll0",
        "0a_1b_24_3568_79" to "coll0",
        "0a_17_258b_36_49" to "coll0",
        "056b_18_2a_39_47" to "coll1",
        "07_168b_24_35_9a" to "coll1",
        "0a_19_2b_3568_47" to "coll1",
        "06_17_258b_34_9a" to "coll1",
        "056b_19_28_3a_47" to "coll2",
        "05_168b_27_34_9a" to "coll2",
        "09_1b_2a_3568_47" to "coll2",
        "07_14_258b_36_9a" to "coll2",
        "056b_19_27_38_4a" to "coll3",
        "09_168b_25_34_7a" to "coll3",
        "0b_14_2a_3568_79" to "coll3",
        "07_16_258b_3a_49" to "coll3",
        "056b_17_2a_38_49" to "coll4",
        "07_168b_25_39_4a" to "coll4",
        "0b_19_24_3568_7a" to "coll4",
        "0a_16_258b_34_79" to "coll4",
        "056b_18_27_3a_49" to "coll5",
        "09_168b_27_35_4a" to "coll5",
        "09_14_2b_3568_7a" to "coll5",
        "06_14_258b_3a_79" to "coll5",
        "09_18_247a_35_6b" to "coll6",
        "079a_14_2b_35_68" to "coll6",
        "06_1479_2b_3a_58" to "coll6",
        "06_18_27_349a_5b" to "coll6",
        "05_19_247a_38_6b" to "coll7",
        "079a_1b_25_34_68" to "coll7",
        "0b_1479_2a_36_58" to "coll7",
        "07_16_28_349a_5b" to "coll7",
        "09_1b_247a_38_56" to "coll8",
        "079a_14_25_36_8b" to "coll8",
        "0b_1479_28_3a_56" to "coll8",
        "05_16_27_349a_8b" to "coll8",
        "0b_18_247a_39_56" to "coll9",
        "079a_16_24_35_8b" to "coll9",
        "0a_1479_2b_38_56" to "coll9",
        "06_17_25_349a_8b" to "coll9",
        "0b_19_247a_35_68" to "coll10",
        "079a_16_2b_34_58" to "coll10",
        "06_1479_2a_38_5b" to "coll10",
        "07_18_25_349a_6b" to "coll10",
        "05_1b_247a_39_68" to "coll11",
        "079a_1b_24_36_58" to "coll11",
        "0a_1479_28_36_5b" to "coll11",
        "05_17_28_349a_6b" to "coll11",
        "09_124b_36_58_7a" to "coll12",
        "036a_14_28_5b_79" to "coll12",
        "05_1278_3a_49_6b" to "coll12",
        "0359_1b_27_4a_68" to "coll12",
        "03_124b_58_6a_79" to "coll13",
        "036a_12_49_5b_78" to "coll13",
        "03_1278_4a_59_6b" to "coll13",
        "0359_12_4b_68_7a" to "coll13",
        "03_124b_59_68_7a" to "coll14",
        "036a_12_4b_58_79" to "coll14",
        "03_1278_49_5b_6a" to "coll14",
        "0359_12_4a_6b_78" to "coll14",
        "0a_124b_36_59_78" to "coll15",
        "036a_17_28_4b_59" to "coll15",
        "05_1278_39_4b_6a" to "coll15",
        "0359_1b_24_6a_78" to "coll15",
        "09_124b_35_6a_78" to "coll16",
        "036a_14_2b_59_78" to "coll16",
        "06_1278_3a_4b_59" to "coll16",
        "0359_18_27_4b_6a" to "coll16",
        "0a_124b_35_68_79" to "coll17",
        "036a_17_2b_49_58" to "coll17",
        "06_1278_39_4a_5b" to "coll17",
        "0359_18_24_6b_7a" to "coll17",
        "09_1b_2345_67_8a" to "coll18",
        "02ab_14_36_57_89" to "coll18",
        "0167_28_3a_45_9b" to "coll18",
        "05_1389_27_46_ab" to "coll18",
        "01_2345_67_8b_9a" to "coll19",
        "02ab_13_47_56_89" to "coll19",
        "0167_23_45_8b_9a" to "coll19",
        "02_1389_47_56_ab" to "coll19",
        "09_16_2345_7a_8b" to "coll20",
        "02ab_14_38_56_79" to "coll20",
        "0167_25_3a_49_8b" to "coll20",
        "0b_1389_27_4a_56" to "coll20",
        "07_16_2345_8a_9b" to "coll21",
        "02ab_19_38_46_57" to "coll21",
        "0167_25_34_8a_9b" to "coll21",
        "0b_1389_2a_46_57" to "coll21",
        "07_1b_2345_68_9a" to "coll22",
        "02ab_19_36_47_58" to "coll22",
        "0167_28_34_5b_9a" to "coll22",
        "05_1389_2a_47_6b" to "coll22",
        "01_2345_68_7a_9b" to "coll23",
        "02ab_13_46_58_79" to "coll23",
        "0167_23_49_5b_8a" to "coll23",
        "02_1389_4a_57_6b" to "coll23",
        "01_238a_49_5b_67" to "coll24",
        "0257_13_4a_6b_89" to "coll24",
        "019b_23_45_68_7a" to "coll24",
        "02_1346_58_79_ab" to "coll24",
        "0b_19_238a_45_67" to "coll25",
        "0257_16_34_89_ab" to "coll25",
        "019b_2a_38_45_67" to "coll25",
        "07_1346_25_89_ab" to "coll25",
        "0b_17_238a_49_56" to "coll26",
        "0257_16_39_4a_8b" to "coll26",
        "019b_24_38_56_7a" to "coll26",
        "0a_1346_25_79_8b" to "coll26",
        "01_238a_47_56_9b" to "coll27",
        "0257_13_46_8b_9a" to "coll27",
        "019b_23_47_56_8a" to "coll27",
        "02_1346_57_8b_9a" to "coll27",
        "06_19_238a_47_5b" to "coll28",
        "0257_18_34_6b_9a" to "coll28",
        "019b_2a_35_47_68" to "coll28",
        "07_1346_2b_58_9a" to "coll28",
        "06_17_238a_45_9b" to "coll29",
        "0257_18_39_46_ab" to "coll29",
        "019b_24_35_67_8a" to "coll29",
        "0a_1346_2b_57_89" to "coll29",
        "0a_13_2b_46_5789" to "coll30",
        "06_17_23_459b_8a" to "coll30",
        "02_18_39_46ab_57" to "coll30",
        "01_24_35_678a_9b" to "coll30",
        "03_14_2b_5789_6a" to "coll31",
        "06_12_3a_459b_78" to "coll31",
        "03_18_27_46ab_59" to "coll31",
        "09_12_35_4b_678a" to "coll31",
        "03_12_46_5789_ab" to "coll32",
        "03_12_459b_67_8a" to "coll32",
        "03_12_46ab_57_89" to "coll32",
        "03_12_45_678a_9b" to "coll32",
        "0a_12_36_4b_5789" to "coll33",
        "03_17_28_459b_6a" to "coll33",
        "05_12_39_46ab_78" to "coll33",
        "03_1b_24_59_678a" to "coll33",
        "02_13_4b_5789_6a" to "coll34",
        "01_23_459b_6a_78" to "coll34",
        "02_13_46ab_59_78" to "coll34",
        "01_23_4b_59_678a" to "coll34",
        "02_14_36_5789_ab" to "coll35",
        "01_28_3a_459b_67" to "coll35",
        "05_13_27_46ab_89" to "coll35",
        "09_1b_23_45_678a" to "coll35",
        "01_23_46_57_89ab" to "coll36",
        "02_13_4567_8a_9b" to "coll36",
        "07_16_23_45_89ab" to "coll37",
        "02_19_38_4567_ab" to "coll37",
        "01_25_34_67_89ab" to "coll37",
        "0b_13_2a_4567_89" to "coll37",
        "07_13_25_46_89ab" to "coll38",
        "0b_19_23_4567_8a" to "coll38",
        "02_16_34_57_89ab" to "coll38",
        "01_2a_38_4567_9b" to "coll38",
        "02_13_45_67_89ab" to "coll39",
        "01_23_4567_89_ab" to "coll39"
    )
}
