/*
 * Adapts a size-3 CubeStructure to the CubeCodec contract for a set of 42 named cases.
 * Serializing, parsing and scramble handling are passed to helper functions. newModel builds the
 * starting cube by clearing chosen edges and centers. Both serialize methods cast the incoming
 * Twist to CubeStructure first, so any other Twist implementation fails with a ClassCastException.
 * The case-name list and the pattern table are built once, when the object initializes, and
 * getters return those same instances on every access.
 */
package app.cube.cmll

import app.cube.base.Twist
import app.cube.model2.CubeStructure
import app.glide.encodeScramble
import app.glide.getStringOrEmpty
import app.glide.parseSerialization

/**
 * Declared as an object, so a single shared instance holds both tables for all callers.
 */
object CmllPuzzleType : CubeCodec<Twist<*, *>> {

    /**
     * Opaque constant exposed through the CubeCodec name property; nothing else in this object
     * reads it.
     */
    override val name = "s_zLHtKbFpfAxZ0qoK0UIL"

    /**
     * Untyped form: it hands the cast structure to getStringOrEmpty and returns whatever string
     * that helper yields.
     */
    override fun serialize(model: Twist<*, *>) = getStringOrEmpty(model as CubeStructure)

    /**
     * Differs from serialize only in delegating to CollScrambler.computeCollectionCode instead of
     * getStringOrEmpty. The cast runs first, so a model that is not a CubeStructure fails before
     * that call.
     */
    override fun serializeTyped(model: Twist<*, *>): String =
        CollScrambler.computeCollectionCode(model as CubeStructure)

    /**
     * Parsing needs no model instance; the whole string goes straight to parseSerialization, and
     * the result type is whatever that helper returns.
     */
    override fun deserialize(serialization: String) = parseSerialization(serialization)

    /**
     * The scramble text is passed unchanged to encodeScramble, with no checking done here.
     */
    override fun unscramble(scramble: String) = encodeScramble(scramble)

    /**
     * A custom getter that returns the cmllNames reference on each access. That list is fixed at
     * initialization, so for example index 5 is always "cmll5".
     */
    override val cellNames get() = cmllNames

    /**
     * Each call builds a fresh CubeStructure(3) and then clears selected pieces in place inside
     * apply, which returns the structure itself.
     */
    override fun newModel() =
        CubeStructure(3).apply {
            // Six edge slots (indices 0–3, 9 and 11) are reset with null; every other edge keeps
            // the state that CubeStructure(3) gave it.
            for (edge in arrayOf(0, 1, 2, 3, 9, 11))
                edges[edge].reset(null)
            // Likewise, four centers (indices 0, 1, 4 and 5) are reset with null, and the
            // remaining centers are left as constructed.
            for (center in arrayOf(0, 1, 4, 5))
                centers[center].reset(null)
        }

    // Case names "cmll0".."cmll41".
    private val cmllNames = (0..41).map { "cmll$it" }

    // Sticker pattern -> case name.
    private val caseNamesByPattern = mapOf(
        "0123_4b_57_6a_89" to "cmll0", "0123_45_6a_78_9b" to "cmll0", "0123_46_59_78_ab" to "cmll0", "0123_4b_59_67_8a" to "cmll0",
        "0123_46_57_8a_9b" to "cmll1",
        "0a_17_258b_36_49" to "cmll2", "056b_17_28_39_4a" to "cmll2", "05_168b_24_39_7a" to "cmll2", "0a_1b_24_3568_79" to "cmll2",
        "06_17_258b_34_9a" to "cmll3", "056b_18_2a_39_47" to "cmll3", "07_168b_24_35_9a" to "cmll3", "0a_19_2b_3568_47" to "cmll3",
        "07_14_258b_36_9a" to "cmll4", "056b_19_28_3a_47" to "cmll4", "05_168b_27_34_9a" to "cmll4", "09_1b_2a_3568_47" to "cmll4",
        "07_16_258b_3a_49" to "cmll5", "056b_19_27_38_4a" to "cmll5", "09_168b_25_34_7a" to "cmll5", "0b_14_2a_3568_79" to "cmll5",
        "0a_16_258b_34_79" to "cmll6", "056b_17_2a_38_49" to "cmll6", "07_168b_25_39_4a" to "cmll6", "0b_19_24_3568_7a" to "cmll6",
        "06_14_258b_3a_79" to "cmll7", "056b_18_27_3a_49" to "cmll7", "09_168b_27_35_4a" to "cmll7", "09_14_2b_3568_7a" to "cmll7",
        "06_18_27_349a_5b" to "cmll8", "09_18_247a_35_6b" to "cmll8", "079a_14_2b_35_68" to "cmll8", "06_1479_2b_3a_58" to "cmll8",
        "07_16_28_349a_5b" to "cmll9", "05_19_247a_38_6b" to "cmll9", "079a_1b_25_34_68" to "cmll9", "0b_1479_2a_36_58" to "cmll9",
        "05_16_27_349a_8b" to "cmll10", "09_1b_247a_38_56" to "cmll10", "079a_14_25_36_8b" to "cmll10", "0b_1479_28_3a_56" to "cmll10",
        "06_17_25_349a_8b" to "cmll11", "0b_18_247a_39_56" to "cmll11", "079a_16_24_35_8b" to "cmll11", "0a_1479_2b_38_56" to "cmll11",
        "05_17_28_349a_6b" to "cmll12", "05_1b_247a_39_68" to "cmll12", "079a_1b_24_36_58" to "cmll12", "0a_1479_28_36_5b" to "cmll12",
        "07_18_25_349a_6b" to "cmll13", "0b_19_247a_35_68" to "cmll13", "079a_16_2b_34_58" to "cmll13", "06_1479_2a_38_5b" to "cmll13",
        "0359_18_27_4b_6a" to "cmll14", "09_124b_35_6a_78" to "cmll14", "036a_14_2b_59_78" to "cmll14", "06_1278_3a_4b_59" to "cmll14",
        "0359_1b_24_6a_78" to "cmll15", "0a_124b_36_59_78" to "cmll15", "036a_17_28_4b_59" to "cmll15", "05_1278_39_4b_6a" to "cmll15",
        "0359_1b_27_4a_68" to "cmll16", "09_124b_36_58_7a" to "cmll16", "036a_14_28_5b_79" to "cmll16", "05_1278_3a_49_6b" to "cmll16",
        "0359_12_4a_6b_78" to "cmll17", "03_124b_59_68_7a" to "cmll17", "036a_12_4b_58_79" to "cmll17", "03_1278_49_5b_6a" to "cmll17",
        "0359_18_24_6b_7a" to "cmll18", "0a_124b_35_68_79" to "cmll18", "036a_17_2b_49_58" to "cmll18", "06_1278_39_4a_5b" to "cmll18",
        "0359_12_4b_68_7a" to "cmll19", "03_124b_58_6a_79" to "cmll19", "036a_12_49_5b_78" to "cmll19", "03_1278_4a_59_6b" to "cmll19",
        "09_16_2345_7a_8b" to "cmll20", "02ab_14_38_56_79" to "cmll20", "0167_25_3a_49_8b" to "cmll20", "0b_1389_27_4a_56" to "cmll20",
        "07_1b_2345_68_9a" to "cmll21", "02ab_19_36_47_58" to "cmll21", "0167_28_34_5b_9a" to "cmll21", "05_1389_2a_47_6b" to "cmll21",
        "09_1b_2345_67_8a" to "cmll22", "02ab_14_36_57_89" to "cmll22", "0167_28_3a_45_9b" to "cmll22", "05_1389_27_46_ab" to "cmll22",
        "01_2345_67_8b_9a" to "cmll23", "02ab_13_47_56_89" to "cmll23", "0167_23_45_8b_9a" to "cmll23", "02_1389_47_56_ab" to "cmll23",
        "07_16_2345_8a_9b" to "cmll24", "02ab_19_38_46_57" to "cmll24", "0167_25_34_8a_9b" to "cmll24", "0b_1389_2a_46_57" to "cmll24",
        "01_2345_68_7a_9b" to "cmll25", "02ab_13_46_58_79" to "cmll25", "0167_23_49_5b_8a" to "cmll25", "02_1389_4a_57_6b" to "cmll25",
        "06_19_238a_47_5b" to "cmll26", "0257_18_34_6b_9a" to "cmll26", "019b_2a_35_47_68" to "cmll26", "07_1346_2b_58_9a" to "cmll26",
        "0b_17_238a_49_56" to "cmll27", "0257_16_39_4a_8b" to "cmll27", "019b_24_38_56_7a" to "cmll27", "0a_1346_25_79_8b" to "cmll27",
        "01_238a_49_5b_67" to "cmll28", "0257_13_4a_6b_89" to "cmll28", "019b_23_45_68_7a" to "cmll28", "02_1346_58_79_ab" to "cmll28",
        "0b_19_238a_45_67" to "cmll29", "0257_16_34_89_ab" to "cmll29", "019b_2a_38_45_67" to "cmll29", "07_1346_25_89_ab" to "cmll29",
        "01_238a_47_56_9b" to "cmll30", "0257_13_46_8b_9a" to "cmll30", "019b_23_47_56_8a" to "cmll30", "02_1346_57_8b_9a" to "cmll30",
        "06_17_238a_45_9b" to "cmll31", "0257_18_39_46_ab" to "cmll31", "019b_24_35_67_8a" to "cmll31", "0a_1346_2b_57_89" to "cmll31",
        "0a_13_2b_46_5789" to "cmll32", "06_17_23_459b_8a" to "cmll32", "02_18_39_46ab_57" to "cmll32", "01_24_35_678a_9b" to "cmll32",
        "03_14_2b_5789_6a" to "cmll33", "06_12_3a_459b_78" to "cmll33", "03_18_27_46ab_59" to "cmll33", "09_12_35_4b_678a" to "cmll33",
        "03_12_46_5789_ab" to "cmll34", "03_12_459b_67_8a" to "cmll34", "03_12_46ab_57_89" to "cmll34", "03_12_45_678a_9b" to "cmll34",
        "0a_12_36_4b_5789" to "cmll35", "03_17_28_459b_6a" to "cmll35", "05_12_39_46ab_78" to "cmll35", "03_1b_24_59_678a" to "cmll35",
        "02_13_4b_5789_6a" to "cmll36", "01_23_459b_6a_78" to "cmll36", "02_13_46ab_59_78" to "cmll36", "01_23_4b_59_678a" to "cmll36",
        "02_14_36_5789_ab" to "cmll37", "01_28_3a_459b_67" to "cmll37", "05_13_27_46ab_89" to "cmll37", "09_1b_23_45_678a" to "cmll37",
        "02_13_4567_8a_9b" to "cmll38", "01_23_46_57_89ab" to "cmll38", "01_23_4567_89_ab" to "cmll39", "02_13_45_67_89ab" to "cmll39",
        "0b_13_2a_4567_89" to "cmll40", "07_16_23_45_89ab" to "cmll40", "02_19_38_4567_ab" to "cmll40", "01_25_34_67_89ab" to "cmll40",
        "0b_19_23_4567_8a" to "cmll41", "02_16_34_57_89ab" to "cmll41", "01_2a_38_4567_9b" to "cmll41", "07_13_25_46_89ab" to "cmll41",
    )

    /**
     * Exposes caseNamesByPattern through a getter, so callers share one map. Keys such as
     * "0123_45_6a_78_9b" split the twelve symbols 0–9, a and b into underscore-separated groups.
     * Most case names are reached from four different keys, but cmll1 has one key and cmll38 and
     * cmll39 have two each. A pattern that is not listed has no entry, so a get on it returns
     * null.
     */
    override val lookupTable: Map<String, String> get() = caseNamesByPattern
}
