/*
 * Pairs a size-2 CubeStructure model with the string helpers from app.glide, and with a fixed
 * table that maps codes to one of forty cells, egb0 to egb39. Serialization and scramble handling
 * are one-line delegations, so this object mostly adds the casts to CubeStructure, the cell list
 * and the code table. schemeFor returns it for puzzle ID 207. Its name is the value loadSession
 * and serializeForSession match sessions against.
 */
package app.cube.cmll

import app.cube.base.Twist
import app.cube.model2.CubeStructure
import app.glide.encodeScramble
import app.glide.getStringOrEmpty
import app.glide.parseSerialization

/**
 * Session scheme on a size-2 [CubeStructure] with 40 EGB cells (egb0–egb39).
 */
object DefaultSessionScheme : CubeCodec<Twist<*, *>> {

    /**
     * Session identifier: nameOf returns it for puzzle 207, loadSession looks it up in
     * AlgorithmSessionDao, and serializeForSession compares it with the sessionId it is given to
     * pick this scheme.
     */
    override val name: String = "s_IaQJ80UlyKoHWCAofOPa"
    /**
     * Written as a function body, so each call builds a new CubeStructure of size 2 instead of
     * sharing one instance.
     */
    override fun newModel(): Twist<*, *> = CubeStructure(2)
    /**
     * The getter postpones reading egbIds, which is declared and initialized further down in the
     * object, until the property is actually accessed.
     */
    override val cellNames: List<String> get() = egbIds
    /**
     * Casts to CubeStructure, so passing any other Twist throws ClassCastException; models made by
     * newModel always pass the cast.
     */
    override fun serialize(model: Twist<*, *>): String =
        getStringOrEmpty(model as CubeStructure)
    /**
     * Reuses the typed serialization of CubeCodecImpl, the codec schemeFor assigns to puzzle 205,
     * after the same cast to CubeStructure.
     */
    override fun serializeTyped(model: Twist<*, *>): String =
        CubeCodecImpl.serializeTyped(model as CubeStructure)
    /**
     * Returns parseSerialization's result unchanged; serializeForSession reaches this method when
     * a session ID equals this scheme's name.
     */
    override fun deserialize(serialization: String): String =
        parseSerialization(serialization)

    /**
     * Hands the scramble string straight to encodeScramble, with no check of its own.
     */
    override fun unscramble(scramble: String): String =
        encodeScramble(scramble)

    /**
     * Every value is one of the names from cellNames; a code with no entry makes the map return
     * null.
     */
    override val lookupTable: Map<String, String> get() = egbByCode

    /**
     * Builds the forty names in order, so index i of cellNames is "egb" followed by i; for
     * example, index 12 holds egb12 and index 39 holds egb39.
     */
    private val egbIds = (0 until 40).map { "egb$it" }

    /**
     * In the listing, most cell names are paired with four codes; egb36 and egb37 appear with only
     * two each. Lookups need the exact key string, because the map matches keys by equality.
     */
    private val egbByCode: Map<String, String> = mapOf(
        "056b_17_28_39_4a" to "egb0", "05_168b_24_39_7a" to "egb0", "0a_1b_24_3568_79" to "egb0", "0a_17_258b_36_49" to "egb0",
        "056b_18_27_3a_49" to "egb1", "09_168b_27_35_4a" to "egb1", "09_14_2b_3568_7a" to "egb1", "06_14_258b_3a_79" to "egb1",
        "056b_19_28_3a_47" to "egb2", "05_168b_27_34_9a" to "egb2", "09_1b_2a_3568_47" to "egb2", "07_14_258b_36_9a" to "egb2",
        "056b_17_2a_38_49" to "egb3", "07_168b_25_39_4a" to "egb3", "0b_19_24_3568_7a" to "egb3", "0a_16_258b_34_79" to "egb3",
        "056b_18_2a_39_47" to "egb4", "07_168b_24_35_9a" to "egb4", "0a_19_2b_3568_47" to "egb4", "06_17_258b_34_9a" to "egb4",
        "056b_19_27_38_4a" to "egb5", "09_168b_25_34_7a" to "egb5", "0b_14_2a_3568_79" to "egb5", "07_16_258b_3a_49" to "egb5",
        "06_18_27_349a_5b" to "egb6", "09_18_247a_35_6b" to "egb6", "079a_14_2b_35_68" to "egb6", "06_1479_2b_3a_58" to "egb6",
        "05_1b_247a_39_68" to "egb7", "079a_1b_24_36_58" to "egb7", "0a_1479_28_36_5b" to "egb7", "05_17_28_349a_6b" to "egb7",
        "09_1b_247a_38_56" to "egb8", "079a_14_25_36_8b" to "egb8", "0b_1479_28_3a_56" to "egb8", "05_16_27_349a_8b" to "egb8",
        "0b_19_247a_35_68" to "egb9", "079a_16_2b_34_58" to "egb9", "06_1479_2a_38_5b" to "egb9", "07_18_25_349a_6b" to "egb9",
        "0b_18_247a_39_56" to "egb10", "079a_16_24_35_8b" to "egb10", "0a_1479_2b_38_56" to "egb10", "06_17_25_349a_8b" to "egb10",
        "05_19_247a_38_6b" to "egb11", "079a_1b_25_34_68" to "egb11", "0b_1479_2a_36_58" to "egb11", "07_16_28_349a_5b" to "egb11",
        "09_124b_35_6a_78" to "egb12", "036a_14_2b_59_78" to "egb12", "06_1278_3a_4b_59" to "egb12", "0359_18_27_4b_6a" to "egb12",
        "0a_124b_36_59_78" to "egb13", "036a_17_28_4b_59" to "egb13", "05_1278_39_4b_6a" to "egb13", "0359_1b_24_6a_78" to "egb13",
        "0a_124b_35_68_79" to "egb14", "036a_17_2b_49_58" to "egb14", "06_1278_39_4a_5b" to "egb14", "0359_18_24_6b_7a" to "egb14",
        "09_124b_36_58_7a" to "egb15", "036a_14_28_5b_79" to "egb15", "05_1278_3a_49_6b" to "egb15", "0359_1b_27_4a_68" to "egb15",
        "03_124b_58_6a_79" to "egb16", "036a_12_49_5b_78" to "egb16", "03_1278_4a_59_6b" to "egb16", "0359_12_4b_68_7a" to "egb16",
        "03_124b_59_68_7a" to "egb17", "036a_12_4b_58_79" to "egb17", "03_1278_49_5b_6a" to "egb17", "0359_12_4a_6b_78" to "egb17",
        "01_2345_68_7a_9b" to "egb18", "02ab_13_46_58_79" to "egb18", "0167_23_49_5b_8a" to "egb18", "02_1389_4a_57_6b" to "egb18",
        "09_1b_2345_67_8a" to "egb19", "02ab_14_36_57_89" to "egb19", "0167_28_3a_45_9b" to "egb19", "05_1389_27_46_ab" to "egb19",
        "01_2345_67_8b_9a" to "egb20", "02ab_13_47_56_89" to "egb20", "0167_23_45_8b_9a" to "egb20", "02_1389_47_56_ab" to "egb20",
        "07_16_2345_8a_9b" to "egb21", "02ab_19_38_46_57" to "egb21", "0167_25_34_8a_9b" to "egb21", "0b_1389_2a_46_57" to "egb21",
        "07_1b_2345_68_9a" to "egb22", "02ab_19_36_47_58" to "egb22", "0167_28_34_5b_9a" to "egb22", "05_1389_2a_47_6b" to "egb22",
        "09_16_2345_7a_8b" to "egb23", "02ab_14_38_56_79" to "egb23", "0167_25_3a_49_8b" to "egb23", "0b_1389_27_4a_56" to "egb23",
        "06_19_238a_47_5b" to "egb24", "0257_18_34_6b_9a" to "egb24", "019b_2a_35_47_68" to "egb24", "07_1346_2b_58_9a" to "egb24",
        "0b_17_238a_49_56" to "egb25", "0257_16_39_4a_8b" to "egb25", "019b_24_38_56_7a" to "egb25", "0a_1346_25_79_8b" to "egb25",
        "06_17_238a_45_9b" to "egb26", "0257_18_39_46_ab" to "egb26", "019b_24_35_67_8a" to "egb26", "0a_1346_2b_57_89" to "egb26",
        "01_238a_49_5b_67" to "egb27", "0257_13_4a_6b_89" to "egb27", "019b_23_45_68_7a" to "egb27", "02_1346_58_79_ab" to "egb27",
        "01_238a_47_56_9b" to "egb28", "0257_13_46_8b_9a" to "egb28", "019b_23_47_56_8a" to "egb28", "02_1346_57_8b_9a" to "egb28",
        "0b_19_238a_45_67" to "egb29", "0257_16_34_89_ab" to "egb29", "019b_2a_38_45_67" to "egb29", "07_1346_25_89_ab" to "egb29",
        "0a_13_2b_46_5789" to "egb30", "06_17_23_459b_8a" to "egb30", "02_18_39_46ab_57" to "egb30", "01_24_35_678a_9b" to "egb30",
        "02_14_36_5789_ab" to "egb31", "01_28_3a_459b_67" to "egb31", "05_13_27_46ab_89" to "egb31", "09_1b_23_45_678a" to "egb31",
        "02_13_4b_5789_6a" to "egb32", "01_23_459b_6a_78" to "egb32", "02_13_46ab_59_78" to "egb32", "01_23_4b_59_678a" to "egb32",
        "03_12_46_5789_ab" to "egb33", "03_12_459b_67_8a" to "egb33", "03_12_46ab_57_89" to "egb33", "03_12_45_678a_9b" to "egb33",
        "0a_12_36_4b_5789" to "egb34", "03_17_28_459b_6a" to "egb34", "05_12_39_46ab_78" to "egb34", "03_1b_24_59_678a" to "egb34",
        "03_14_2b_5789_6a" to "egb35", "06_12_3a_459b_78" to "egb35", "03_18_27_46ab_59" to "egb35", "09_12_35_4b_678a" to "egb35",
        "01_23_46_57_89ab" to "egb36", "02_13_4567_8a_9b" to "egb36", "02_13_45_67_89ab" to "egb37", "01_23_4567_89_ab" to "egb37",
        "07_13_25_46_89ab" to "egb38", "0b_19_23_4567_8a" to "egb38", "02_16_34_57_89ab" to "egb38", "01_2a_38_4567_9b" to "egb38",
        "07_16_23_45_89ab" to "egb39", "02_19_38_4567_ab" to "egb39", "01_25_34_67_89ab" to "egb39", "0b_13_2a_4567_89" to "egb39"
    )
}
