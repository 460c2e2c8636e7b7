/*
 * Turns the state of a CubeStructure into a text key that records only which corner stickers share
 * a color, and maps such keys to one of 40 case names. serializeTyped builds that key through
 * computeKey, while serialize, deserialize and unscramble hand their input straight to helper
 * functions. newModel supplies a fresh CubeStructure for callers to fill. The object holds no
 * changing state: each call rebuilds the key from the model it is given, and lookupTable is a
 * fixed map whose keys have the shape that computeKey produces.
 */
package app.cube.cmll

import app.cube.base.ThemeColor
import app.cube.model2.CubeFace.Back
import app.cube.model2.CubeFace.Bottom2
import app.cube.model2.CubeFace.CubeFaceFive
import app.cube.model2.CubeFace.CubeFaceOne
import app.cube.model2.CubeFace.CubeFaceThree
import app.cube.model2.CubeStructure
import app.flow.bitwiseOrAll
import app.glide.encodeScramble
import app.glide.getStringOrEmpty
import app.glide.parseSerialization

internal object CubeCodecImpl : CubeCodec<CubeStructure> {
    override val name: String get() = "s_cf2mXEkSa6A9okgeb9F8"
    /**
     * Gives the names cll0 through cll39, which are the same 40 names that appear as values in
     * lookupTable.
     */
    override val cellNames: List<String> = (0..39).map { "cll$it" }
    /**
     * Each key is five groups of sticker labels from 0 to 9, a and b, joined by "_", in the same
     * sorted form that computeKey returns. Several keys point to the same name, so different
     * sticker patterns can fall into one case. A key that is not in the map has no entry.
     */
    override val lookupTable: Map<String, String> = mapOf(
        "056b_17_28_39_4a" to "cll0",
        "05_168b_24_39_7a" to "cll0",
        "0a_1b_24_3568_79" to "cll0",
        "0a_17_258b_36_49" to "cll0",
        "056b_18_27_3a_49" to "cll1",
        "09_168b_27_35_4a" to "cll1",
        "09_14_2b_3568_7a" to "cll1",
        "06_14_258b_3a_79" to "cll1",
        "056b_19_28_3a_47" to "cll2",
        "05_168b_27_34_9a" to "cll2",
        "09_1b_2a_3568_47" to "cll2",
        "07_14_258b_36_9a" to "cll2",
        "056b_17_2a_38_49" to "cll3",
        "07_168b_25_39_4a" to "cll3",
        "0b_19_24_3568_7a" to "cll3",
        "0a_16_258b_34_79" to "cll3",
        "056b_19_27_38_4a" to "cll4",
        "09_168b_25_34_7a" to "cll4",
        "0b_14_2a_3568_79" to "cll4",
        "07_16_258b_3a_49" to "cll4",
        "056b_18_2a_39_47" to "cll5",
        "07_168b_24_35_9a" to "cll5",
        "0a_19_2b_3568_47" to "cll5",
        "06_17_258b_34_9a" to "cll5",
        "09_18_247a_35_6b" to "cll6",
        "079a_14_2b_35_68" to "cll6",
        "06_1479_2b_3a_58" to "cll6",
        "06_18_27_349a_5b" to "cll6",
        "05_1b_247a_39_68" to "cll7",
        "079a_1b_24_36_58" to "cll7",
        "0a_1479_28_36_5b" to "cll7",
        "05_17_28_349a_6b" to "cll7",
        "09_1b_247a_38_56" to "cll8",
        "079a_14_25_36_8b" to "cll8",
        "0b_1479_28_3a_56" to "cll8",
        "05_16_27_349a_8b" to "cll8",
        "0b_19_247a_35_68" to "cll9",
        "079a_16_2b_34_58" to "cll9",
        "06_1479_2a_38_5b" to "cll9",
        "07_18_25_349a_6b" to "cll9",
        "0b_18_247a_39_56" to "cll10",
        "079a_16_24_35_8b" to "cll10",
        "0a_1479_2b_38_56" to "cll10",
        "06_17_25_349a_8b" to "cll10",
        "05_19_247a_38_6b" to "cll11",
        "079a_1b_25_34_68" to "cll11",
        "0b_1479_2a_36_58" to "cll11",
        "07_16_28_349a_5b" to "cll11",
        "09_124b_35_6a_78" to "cll12",
        "036a_14_2b_59_78" to "cll12",
        "06_1278_3a_4b_59" to "cll12",
        "0359_18_27_4b_6a" to "cll12",
        "0a_124b_36_59_78" to "cll13",
        "036a_17_28_4b_59" to "cll13",
        "05_1278_39_4b_6a" to "cll13",
        "0359_1b_24_6a_78" to "cll13",
        "0a_124b_35_68_79" to "cll14",
        "036a_17_2b_49_58" to "cll14",
        "06_1278_39_4a_5b" to "cll14",
        "0359_18_24_6b_7a" to "cll14",
        "09_124b_36_58_7a" to "cll15",
        "036a_14_28_5b_79" to "cll15",
        "05_1278_3a_49_6b" to "cll15",
        "0359_1b_27_4a_68" to "cll15",
        "03_124b_58_6a_79" to "cll16",
        "036a_12_49_5b_78" to "cll16",
        "03_1278_4a_59_6b" to "cll16",
        "0359_12_4b_68_7a" to "cll16",
        "03_124b_59_68_7a" to "cll17",
        "036a_12_4b_58_79" to "cll17",
        "03_1278_49_5b_6a" to "cll17",
        "0359_12_4a_6b_78" to "cll17",
        "01_2345_68_7a_9b" to "cll18",
        "02ab_13_46_58_79" to "cll18",
        "0167_23_49_5b_8a" to "cll18",
        "02_1389_4a_57_6b" to "cll18",
        "09_1b_2345_67_8a" to "cll19",
        "02ab_14_36_57_89" to "cll19",
        "0167_28_3a_45_9b" to "cll19",
        "05_1389_27_46_ab" to "cll19",
        "01_2345_67_8b_9a" to "cll20",
        "02ab_13_47_56_89" to "cll20",
        "0167_23_45_8b_9a" to "cll20",
        "02_1389_47_56_ab" to "cll20",
        "07_16_2345_8a_9b" to "cll21",
        "02ab_19_38_46_57" to "cll21",
        "0167_25_34_8a_9b" to "cll21",
        "0b_1389_2a_46_57" to "cll21",
        "07_1b_2345_68_9a" to "cll22",
        "02ab_19_36_47_58" to "cll22",
        "0167_28_34_5b_9a" to "cll22",
        "05_1389_2a_47_6b" to "cll22",
        "09_16_2345_7a_8b" to "cll23",
        "02ab_14_38_56_79" to "cll23",
        "0167_25_3a_49_8b" to "cll23",
        "0b_1389_27_4a_56" to "cll23",
        "06_19_238a_47_5b" to "cll24",
        "0257_18_34_6b_9a" to "cll24",
        "019b_2a_35_47_68" to "cll24",
        "07_1346_2b_58_9a" to "cll24",
        "0b_17_238a_49_56" to "cll25",
        "0257_16_39_4a_8b" to "cll25",
        "019b_24_38_56_7a" to "cll25",
        "0a_1346_25_79_8b" to "cll25",
        "06_17_238a_45_9b" to "cll26",
        "0257_18_39_46_ab" to "cll26",
        "019b_24_35_67_8a" to "cll26",
        "0a_1346_2b_57_89" to "cll26",
        "01_238a_49_5b_67" to "cll27",
        "0257_13_4a_6b_89" to "cll27",
        "019b_23_45_68_7a" to "cll27",
        "02_1346_58_79_ab" to "cll27",
        "01_238a_47_56_9b" to "cll28",
        "0257_13_46_8b_9a" to "cll28",
        "019b_23_47_56_8a" to "cll28",
        "02_1346_57_8b_9a" to "cll28",
        "0b_19_238a_45_67" to "cll29",
        "0257_16_34_89_ab" to "cll29",
        "019b_2a_38_45_67" to "cll29",
        "07_1346_25_89_ab" to "cll29",
        "0a_13_2b_46_5789" to "cll30",
        "06_17_23_459b_8a" to "cll30",
        "02_18_39_46ab_57" to "cll30",
        "01_24_35_678a_9b" to "cll30",
        "02_14_36_5789_ab" to "cll31",
        "01_28_3a_459b_67" to "cll31",
        "05_13_27_46ab_89" to "cll31",
        "09_1b_23_45_678a" to "cll31",
        "02_13_4b_5789_6a" to "cll32",
        "01_23_459b_6a_78" to "cll32",
        "02_13_46ab_59_78" to "cll32",
        "01_23_4b_59_678a" to "cll32",
        "03_12_46_5789_ab" to "cll33",
        "03_12_459b_67_8a" to "cll33",
        "03_12_46ab_57_89" to "cll33",
        "03_12_45_678a_9b" to "cll33",
        "0a_12_36_4b_5789" to "cll34",
        "03_17_28_459b_6a" to "cll34",
        "05_12_39_46ab_78" to "cll34",
        "03_1b_24_59_678a" to "cll34",
        "03_14_2b_5789_6a" to "cll35",
        "06_12_3a_459b_78" to "cll35",
        "03_18_27_46ab_59" to "cll35",
        "09_12_35_4b_678a" to "cll35",
        "01_23_46_57_89ab" to "cll36",
        "02_13_4567_8a_9b" to "cll36",
        "02_13_45_67_89ab" to "cll37",
        "01_23_4567_89_ab" to "cll37",
        "07_13_25_46_89ab" to "cll38",
        "0b_19_23_4567_8a" to "cll38",
        "02_16_34_57_89ab" to "cll38",
        "01_2a_38_4567_9b" to "cll38",
        "07_16_23_45_89ab" to "cll39",
        "02_19_38_4567_ab" to "cll39",
        "01_25_34_67_89ab" to "cll39",
        "0b_13_2a_4567_89" to "cll39"
    )

    /**
     * The result is whatever getStringOrEmpty makes of the model; it is not the grouped key that
     * serializeTyped builds.
     */
    override fun serialize(model: CubeStructure): String {
        return getStringOrEmpty(model)
    }

    override fun serializeTyped(model: CubeStructure): String {
        return model.computeKey()
    }

    override fun deserialize(serialization: String): String {
        return parseSerialization(serialization)
    }

    override fun unscramble(scramble: String): String {
        return encodeScramble(scramble)
    }

    override fun newModel(): CubeStructure {
        return CubeStructure(2)
    }

    /**
     * Builds the grouped key for one CubeStructure. For each sticker on a corner that touches
     * CubeFaceOne, it files a one-character label under that sticker's color. The labels are 0 to
     * 3 for the CubeFaceOne stickers, 4 to 7 for the Back or CubeFaceFive stickers, and 8, 9, a
     * and b for the CubeFaceThree or Bottom2 stickers.
     */
    private fun CubeStructure.computeKey(): String {
        // Only these five colors get a bucket. A sticker of any other color makes sets[...] return
        // null, so ?.add drops it silently and its label is missing from the key.
        val sets = mapOf<ThemeColor, MutableList<String>>(
            ThemeColor.Yellow600Theme to mutableListOf(),
            ThemeColor.Blue800Theme to mutableListOf(),
            ThemeColor.Green700Theme to mutableListOf(),
            ThemeColor.Red600Theme to mutableListOf(),
            ThemeColor.Orange600Theme to mutableListOf()
        )
        // The when below has no else branch. A corner that overlaps CubeFaceOne but whose mask
        // matches none of the four exact three-face combinations adds nothing.
        corners.filter { it.overlaps(CubeFaceOne) }.forEach { p ->
            when (p.mask()) {
                bitwiseOrAll(
                    CubeFaceOne,
                    CubeFaceThree,
                    Back
                )
                -> {
                    // If this corner shows, for example, Yellow600Theme on CubeFaceOne,
                    // Red600Theme on Back and Blue800Theme on CubeFaceThree, then "0" goes to the
                    // yellow list, "4" to the red list and "8" to the blue list.
                    sets[p.colors[CubeFaceOne]]?.add("0")
                    sets[p.colors[Back]]?.add("4")
                    sets[p.colors[CubeFaceThree]]?.add("8")
                }

                bitwiseOrAll(
                    CubeFaceOne,
                    Bottom2,
                    Back
                )
                -> {
                    // This is the CubeFaceOne, Back and Bottom2 corner, which takes labels 1, 5
                    // and a.
                    sets[p.colors[CubeFaceOne]]?.add("1")
                    sets[p.colors[Back]]?.add("5")
                    sets[p.colors[Bottom2]]?.add("a")
                }

                bitwiseOrAll(
                    CubeFaceOne,
                    CubeFaceThree,
                    CubeFaceFive
                )
                -> {
                    // This is the CubeFaceOne, CubeFaceFive and CubeFaceThree corner, which takes
                    // labels 2, 6 and 9.
                    sets[p.colors[CubeFaceOne]]?.add("2")
                    sets[p.colors[CubeFaceFive]]?.add("6")
                    sets[p.colors[CubeFaceThree]]?.add("9")
                }

                bitwiseOrAll(
                    CubeFaceOne,
                    Bottom2,
                    CubeFaceFive
                )
                -> {
                    // This is the CubeFaceOne, CubeFaceFive and Bottom2 corner, which takes labels
                    // 3, 7 and b.
                    sets[p.colors[CubeFaceOne]]?.add("3")
                    sets[p.colors[CubeFaceFive]]?.add("7")
                    sets[p.colors[Bottom2]]?.add("b")
                }

            }
        }
        // Each group is sorted in character order, so digits come before letters; for example, the
        // labels b, 6, 0 and 5 become "056b". The groups are then sorted among themselves, so the
        // colors themselves are dropped, and two states that differ only by swapping colors give
        // the same key, such as "056b_17_28_39_4a". A color with no labels adds an empty group,
        // which leaves two "_" next to each other.
        return sets.values.map {
            it.sorted().joinToString("")
        }.sorted().joinToString("_")
    }
}
