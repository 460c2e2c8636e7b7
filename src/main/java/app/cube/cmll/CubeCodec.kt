/*
 * Lets callers turn a cube model into text keys and case names without depending on one concrete
 * encoding.
 */
package app.cube.cmll

import app.cube.base.Twist

internal interface CubeCodec<T : Twist<*, *>> {
    val name: String
    val cellNames: List<String>
    fun serialize(model: T): String
    fun serializeTyped(model: T): String
    fun deserialize(serialization: String): String
    fun unscramble(scramble: String): String
    fun newModel(): T
    val lookupTable: Map<String, String>
}
