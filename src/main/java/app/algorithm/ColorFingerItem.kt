/*
 * Wraps a serialized algorithm list as one colored item whose algorithm is a Group built from
 * every parsed entry. Equality against another ColorFingerItem and hashing depend on id alone.
 */
package app.algorithm

import app.flow.isVectorItem
import puzzle.cube.notation.Group

class ColorFingerItem(
    val id: String,
    val order: Int,
    val name: String,
    val description: String,
    val origin: String,
    val serialization: String,
    override val color: Int,

    val colorAlgorithm: AlgorithmList = AlgorithmList.fromJson(serialization),
    override val algorithm: Group = Group(id, name, colorAlgorithm.algorithms.map { it.algorithm }),
) : AlgorithmItem<Group> {
    // Passes only the constructor fields, so colorAlgorithm and algorithm are parsed and rebuilt
    // again from serialization.
    override fun copy(): AlgorithmItem<Group> = ColorFingerItem(id, order, name, description, origin, serialization, color)
    override fun isCollapsible(): Boolean = this.isVectorItem()
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ColorFingerItem -> other.id == id
            else -> super.equals(other)
        }
    }
    override fun hashCode(): Int = id.hashCode()
}
