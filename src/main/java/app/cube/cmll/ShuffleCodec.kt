/*
 * Defines a codec for two-argument Twist models that pairs key strings with forty cell names and
 * hands all model and string conversion to shared helpers. A caller gets a fresh model from
 * newModel. serialize and serializeTyped cast that model to CubeStructure and pass it to
 * getStringOrEmpty or CubeCodecImpl.serializeTyped. deserialize and unscramble pass their string
 * straight to parseSerialization and encodeScramble. The only shared state is the fixed
 * key-to-cell map, which lookupTable exposes and nothing in the object changes.
 */
package app.cube.cmll

import app.cube.base.Twist
import app.cube.model2.CubeStructure
import app.glide.getStringOrEmpty
import app.glide.encodeScramble
import app.glide.parseSerialization

/**
 * As a Kotlin object there is exactly one instance, built on first access. It holds only read-only
 * vals, so its members can be called in any order.
 */
object ShuffleCodec : CubeCodec<Twist<*, *>> {

    // Declared before lookupTable so it is already built when lookupTable is initialised.
    private val keyMap = mapOf(
        // ega0
        "056b_17_28_39_4a" to "ega0",
        "05_168b_24_39_7a" to "ega0",
        "0a_1b_24_3568_79" to "ega0",
        "0a_17_258b_36_49" to "ega0",
        // ega1
        "056b_18_27_3a_49" to "ega1",
        "09_168b_27_35_4a" to "ega1",
        "09_14_2b_3568_7a" to "ega1",
        "06_14_258b_3a_79" to "ega1",
        // ega2
        "056b_19_28_3a_47" to "ega2",
        "05_168b_27_34_9a" to "ega2",
        "09_1b_2a_3568_47" to "ega2",
        "07_14_258b_36_9a" to "ega2",
        // ega3
        "056b_17_2a_38_49" to "ega3",
        "07_168b_25_39_4a" to "ega3",
        "0b_19_24_3568_7a" to "ega3",
        "0a_16_258b_34_79" to "ega3",
        // ega4
        "056b_18_2a_39_47" to "ega4",
        "07_168b_24_35_9a" to "ega4",
        "0a_19_2b_3568_47" to "ega4",
        "06_17_258b_34_9a" to "ega4",
        // ega5
        "056b_19_27_38_4a" to "ega5",
        "09_168b_25_34_7a" to "ega5",
        "0b_14_2a_3568_79" to "ega5",
        "07_16_258b_3a_49" to "ega5",
        // ega6
        "09_18_247a_35_6b" to "ega6",
        "079a_14_2b_35_68" to "ega6",
        "06_1479_2b_3a_58" to "ega6",
        "06_18_27_349a_5b" to "ega6",
        // ega7
        "05_1b_247a_39_68" to "ega7",
        "079a_1b_24_36_58" to "ega7",
        "0a_1479_28_36_5b" to "ega7",
        "05_17_28_349a_6b" to "ega7",
        // ega8
        "09_1b_247a_38_56" to "ega8",
        "079a_14_25_36_8b" to "ega8",
        "0b_1479_28_3a_56" to "ega8",
        "05_16_27_349a_8b" to "ega8",
        // ega9
        "0b_19_247a_35_68" to "ega9",
        "079a_16_2b_34_58" to "ega9",
        "06_1479_2a_38_5b" to "ega9",
        "07_18_25_349a_6b" to "ega9",
        // ega10
        "0b_18_247a_39_56" to "ega10",
        "079a_16_24_35_8b" to "ega10",
        "0a_1479_2b_38_56" to "ega10",
        "06_17_25_349a_8b" to "ega10",
        // ega11
        "05_19_247a_38_6b" to "ega11",
        "079a_1b_25_34_68" to "ega11",
        "0b_1479_2a_36_58" to "ega11",
        "07_16_28_349a_5b" to "ega11",
        // ega12
        "09_124b_35_6a_78" to "ega12",
        "036a_14_2b_59_78" to "ega12",
        "06_1278_3a_4b_59" to "ega12",
        "0359_18_27_4b_6a" to "ega12",
        // ega13
        "0a_124b_36_59_78" to "ega13",
        "036a_17_28_4b_59" to "ega13",
        "05_1278_39_4b_6a" to "ega13",
        "0359_1b_24_6a_78" to "ega13",
        // ega14
        "0a_124b_35_68_79" to "ega14",
        "036a_17_2b_49_58" to "ega14",
        "06_1278_39_4a_5b" to "ega14",
        "0359_18_24_6b_7a" to "ega14",
        // ega15
        "09_124b_36_58_7a" to "ega15",
        "036a_14_28_5b_79" to "ega15",
        "05_1278_3a_49_6b" to "ega15",
        "0359_1b_27_4a_68" to "ega15",
        // ega16
        "03_124b_58_6a_79" to "ega16",
        "036a_12_49_5b_78" to "ega16",
        "03_1278_4a_59_6b" to "ega16",
        "0359_12_4b_68_7a" to "ega16",
        // ega17
        "03_124b_59_68_7a" to "ega17",
        "036a_12_4b_58_79" to "ega17",
        "03_1278_49_5b_6a" to "ega17",
        "0359_12_4a_6b_78" to "ega17",
        // ega18
        "01_2345_68_7a_9b" to "ega18",
        "02ab_13_46_58_79" to "ega18",
        "0167_23_49_5b_8a" to "ega18",
        "02_1389_4a_57_6b" to "ega18",
        // ega19
        "09_1b_2345_67_8a" to "ega19",
        "02ab_14_36_57_89" to "ega19",
        "0167_28_3a_45_9b" to "ega19",
        "05_1389_27_46_ab" to "ega19",
        // ega20
        "01_2345_67_8b_9a" to "ega20",
        "02ab_13_47_56_89" to "ega20",
        "0167_23_45_8b_9a" to "ega20",
        "02_1389_47_56_ab" to "ega20",
        // ega21
        "07_16_2345_8a_9b" to "ega21",
        "02ab_19_38_46_57" to "ega21",
        "0167_25_34_8a_9b" to "ega21",
        "0b_1389_2a_46_57" to "ega21",
        // ega22
        "07_1b_2345_68_9a" to "ega22",
        "02ab_19_36_47_58" to "ega22",
        "0167_28_34_5b_9a" to "ega22",
        "05_1389_2a_47_6b" to "ega22",
        // ega23
        "09_16_2345_7a_8b" to "ega23",
        "02ab_14_38_56_79" to "ega23",
        "0167_25_3a_49_8b" to "ega23",
        "0b_1389_27_4a_56" to "ega23",
        // ega24
        "06_19_238a_47_5b" to "ega24",
        "0257_18_34_6b_9a" to "ega24",
        "019b_2a_35_47_68" to "ega24",
        "07_1346_2b_58_9a" to "ega24",
        // ega25
        "0b_17_238a_49_56" to "ega25",
        "0257_16_39_4a_8b" to "ega25",
        "019b_24_38_56_7a" to "ega25",
        "0a_1346_25_79_8b" to "ega25",
        // ega26
        "06_17_238a_45_9b" to "ega26",
        "0257_18_39_46_ab" to "ega26",
        "019b_24_35_67_8a" to "ega26",
        "0a_1346_2b_57_89" to "ega26",
        // ega27
        "01_238a_49_5b_67" to "ega27",
        "0257_13_4a_6b_89" to "ega27",
        "019b_23_45_68_7a" to "ega27",
        "02_1346_58_79_ab" to "ega27",
        // ega28
        "01_238a_47_56_9b" to "ega28",
        "0257_13_46_8b_9a" to "ega28",
        "019b_23_47_56_8a" to "ega28",
        "02_1346_57_8b_9a" to "ega28",
        // ega29
        "0b_19_238a_45_67" to "ega29",
        "0257_16_34_89_ab" to "ega29",
        "019b_2a_38_45_67" to "ega29",
        "07_1346_25_89_ab" to "ega29",
        // ega30
        "0a_13_2b_46_5789" to "ega30",
        "06_17_23_459b_8a" to "ega30",
        "02_18_39_46ab_57" to "ega30",
        "01_24_35_678a_9b" to "ega30",
        // ega31
        "02_14_36_5789_ab" to "ega31",
        "01_28_3a_459b_67" to "ega31",
        "05_13_27_46ab_89" to "ega31",
        "09_1b_23_45_678a" to "ega31",
        // ega32
        "02_13_4b_5789_6a" to "ega32",
        "01_23_459b_6a_78" to "ega32",
        "02_13_46ab_59_78" to "ega32",
        "01_23_4b_59_678a" to "ega32",
        // ega33
        "03_12_46_5789_ab" to "ega33",
        "03_12_459b_67_8a" to "ega33",
        "03_12_46ab_57_89" to "ega33",
        "03_12_45_678a_9b" to "ega33",
        // ega34
        "0a_12_36_4b_5789" to "ega34",
        "03_17_28_459b_6a" to "ega34",
        "05_12_39_46ab_78" to "ega34",
        "03_1b_24_59_678a" to "ega34",
        // ega35
        "03_14_2b_5789_6a" to "ega35",
        "06_12_3a_459b_78" to "ega35",
        "03_18_27_46ab_59" to "ega35",
        "09_12_35_4b_678a" to "ega35",
        // ega36
        "01_23_46_57_89ab" to "ega36",
        "02_13_4567_8a_9b" to "ega36",
        // ega37
        "02_13_45_67_89ab" to "ega37",
        "01_23_4567_89_ab" to "ega37",
        // ega38
        "07_13_25_46_89ab" to "ega38",
        "0b_19_23_4567_8a" to "ega38",
        "02_16_34_57_89ab" to "ega38",
        "01_2a_38_4567_9b" to "ega38",
        // ega39
        "07_16_23_45_89ab" to "ega39",
        "02_19_38_4567_ab" to "ega39",
        "01_25_34_67_89ab" to "ega39",
        "0b_13_2a_4567_89" to "ega39"
    )

    /**
     * This is the same map instance as keyMap, not a copy. Most cells have four keys, while ega36
     * and ega37 have two, so several keys resolve to one cell. For example, "09_18_247a_35_6b"
     * gives "ega6" and "06_18_27_349a_5b" also gives "ega6". Because of this, the map cannot be
     * inverted to a single key per cell. A key that is not listed makes Map.get return null.
     */
    override val lookupTable: Map<String, String> = keyMap
    /**
     * Computed once when the object is initialised, this list holds "ega0" through "ega39" in
     * numeric order, so index i holds "ega" followed by i. For example, index 6 holds "ega6".
     * Every value in lookupTable appears in this list, and the two must stay in step if cells are
     * added or renamed.
     */
    override val cellNames: List<String> = (0..39).map { "ega$it" }
    /**
     * This fixed identifier is returned as written, and nothing in this object reads or parses it.
     */
    override val name = "s_kKnE1tIt2uR3RbMWNcZH"
    /**
     * A new CubeStructure is constructed on every call, so two callers never share one model
     * through this method.
     */
    override fun newModel(): CubeStructure = CubeStructure(2)

    override fun serialize(model: Twist<*, *>): String {
        // This cast is the rule the serializeTyped comment refers to. Any Twist that is not a
        // CubeStructure throws ClassCastException here, before getStringOrEmpty is called. Models
        // from newModel always pass the cast.
        val structure = model as CubeStructure
        return getStringOrEmpty(structure)
    }

    /**
     * The same cast rule applies here: any other Twist throws before CubeCodecImpl.serializeTyped is reached.
     */
    override fun serializeTyped(model: Twist<*, *>): String {
        val structure = model as CubeStructure
        // The two serialize paths differ only in which helper receives the cast structure. This
        // one returns the result of CubeCodecImpl.serializeTyped unchanged.
        return CubeCodecImpl.serializeTyped(structure)
    }

    /**
     * The string goes to parseSerialization with no check here, and its result is returned as is.
     * The return type is String, so this method never builds a CubeStructure itself. How empty or
     * malformed input is handled is left to parseSerialization.
     */
    override fun deserialize(serialization: String): String =
        parseSerialization(serialization)

    /**
     * As with deserialize, no validation or trimming happens here, and the result is returned
     * unchanged. Empty or malformed scrambles are handled only by whatever encodeScramble does
     * with them.
     */
    override fun unscramble(scramble: String): String =
        encodeScramble(scramble)

}
