/*
 * Names 27 cases, sv0 to sv26, and a table that maps key strings to them, using the same codec
 * shape as PllScrambler. Typed serialization and model creation are handed to WcaScrambler. Plain
 * serialization, parsing and scramble handling go through the shared glide helpers.
 */
package app.cube.cmll

import app.cube.base.Twist
import app.cube.model2.CubeStructure
import app.glide.encodeScramble
import app.glide.getStringOrEmpty
import app.glide.parseSerialization

/**
 * Kotlin object with a single instance; Java reaches it through the generated INSTANCE field,
 * since it declares no instance field of its own.
 */
object SquareOneCaseScrambler : CubeCodec<Twist<*, *>> {

    /**
     * Names sv0 through sv26; each one is the value of exactly four keys below.
     */
    private val cases = (0 until 27).map { "sv$it" }

    /**
     * Each key has four underscore-separated fields with exactly one field empty. Across a case's
     * four keys, that gap sits in the fourth, third, first and second place in turn, and filled
     * fields hold 1, 4, 8, 16 or 32. If a key repeats, mapOf keeps the last value, so a duplicate
     * added here would silently reassign an earlier case.
     */
    private val patternToCase: Map<String, String> = mapOf(
        "1_1_1_" to "sv0", "1_1__1" to "sv0",
        "_1_1_1" to "sv0", "1__1_1" to "sv0",

        "1_1_4_" to "sv1", "32_1__1" to "sv1",
        "_8_1_1" to "sv1", "1__1_16" to "sv1",

        "1_1_16_" to "sv2", "4_1__1" to "sv2",
        "_32_1_1" to "sv2", "1__1_8" to "sv2",

        "32_1_1_" to "sv3", "1_8__1" to "sv3",
        "_1_1_16" to "sv3", "1__4_1" to "sv3",

        "4_1_1_" to "sv4", "1_32__1" to "sv4",
        "_1_1_8" to "sv4", "1__16_1" to "sv4",

        "1_8_1_" to "sv5", "1_1__16" to "sv5",
        "_1_4_1" to "sv5", "32__1_1" to "sv5",

        "1_32_1_" to "sv6", "1_1__8" to "sv6",
        "_1_16_1" to "sv6", "4__1_1" to "sv6",

        "32_1_4_" to "sv7", "32_8__1" to "sv7",
        "_8_1_16" to "sv7", "1__4_16" to "sv7",

        "32_1_16_" to "sv8", "4_8__1" to "sv8",
        "_32_1_16" to "sv8", "1__4_8" to "sv8",

        "4_1_4_" to "sv9", "32_32__1" to "sv9",
        "_8_1_8" to "sv9", "1__16_16" to "sv9",

        "4_1_16_" to "sv10", "4_32__1" to "sv10",
        "_32_1_8" to "sv10", "1__16_8" to "sv10",

        "1_8_4_" to "sv11", "32_1__16" to "sv11",
        "_8_4_1" to "sv11", "32__1_16" to "sv11",

        "1_8_16_" to "sv12", "4_1__16" to "sv12",
        "_32_4_1" to "sv12", "32__1_8" to "sv12",

        "32_8_1_" to "sv13", "1_8__16" to "sv13",
        "_1_4_16" to "sv13", "32__4_1" to "sv13",

        "4_8_1_" to "sv14", "1_32__16" to "sv14",
        "_1_4_8" to "sv14", "32__16_1" to "sv14",

        "1_32_4_" to "sv15", "32_1__8" to "sv15",
        "_8_16_1" to "sv15", "4__1_16" to "sv15",

        "1_32_16_" to "sv16", "4_1__8" to "sv16",
        "_32_16_1" to "sv16", "4__1_8" to "sv16",

        "32_32_1_" to "sv17", "1_8__8" to "sv17",
        "_1_16_16" to "sv17", "4__4_1" to "sv17",

        "4_32_1_" to "sv18", "1_32__8" to "sv18",
        "_1_16_8" to "sv18", "4__16_1" to "sv18",

        "32_8_4_" to "sv19", "32_8__16" to "sv19",
        "_8_4_16" to "sv19", "32__4_16" to "sv19",

        "32_8_16_" to "sv20", "4_8__16" to "sv20",
        "_32_4_16" to "sv20", "32__4_8" to "sv20",

        "4_8_4_" to "sv21", "32_32__16" to "sv21",
        "_8_4_8" to "sv21", "32__16_16" to "sv21",

        "4_8_16_" to "sv22", "4_32__16" to "sv22",
        "_32_4_8" to "sv22", "32__16_8" to "sv22",

        "32_32_4_" to "sv23", "32_8__8" to "sv23",
        "_8_16_16" to "sv23", "4__4_16" to "sv23",

        "32_32_16_" to "sv24", "4_8__8" to "sv24",
        "_32_16_16" to "sv24", "4__4_8" to "sv24",

        "4_32_4_" to "sv25", "32_32__8" to "sv25",
        "_8_16_8" to "sv25", "4__16_16" to "sv25",

        "4_32_16_" to "sv26", "4_32__8" to "sv26",
        "_32_16_8" to "sv26", "4__16_8" to "sv26",
    )

    override val name = "s_x5SRJCPqJkUQX3fSrINR"

    override val cellNames get() = cases

    override val lookupTable get() = patternToCase

    /**
     * Casts to CubeStructure, so any other Twist throws ClassCastException before getStringOrEmpty
     * runs.
     */
    override fun serialize(model: Twist<*, *>) = getStringOrEmpty(model as CubeStructure)

    /**
     * Reuses WcaScrambler's typed encoding unchanged, so any change there changes the strings this
     * codec produces.
     */
    override fun serializeTyped(model: Twist<*, *>) = WcaScrambler.serializeTyped(model as CubeStructure)

    override fun deserialize(serialization: String) = this.parseSerialization(serialization)

    override fun unscramble(scramble: String) = this.encodeScramble(scramble)

    /**
     * Takes its model from WcaScrambler, so both codecs start from the same kind of model.
     */
    override fun newModel() = WcaScrambler.newModel()
}
