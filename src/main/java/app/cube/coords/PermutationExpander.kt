/*
 * Enumerates combinations taking one value from each group: each call extends a copy of the prefix
 * with each value of groups[group], then adds it to results when group equals depth, or passes it
 * to recursor's function for group + 1.
 */
package app.cube.coords

import kotlin.jvm.internal.Ref

class PermutationExpander(
    groups: List<List<Int>>,
    depth: Int,
    results: MutableList<List<Int>>,
    recursor: Ref.ObjectRef<out ((List<Int>, Int) -> Unit)?>
) : (List<Int>, Int) -> Unit {

    private val recursor = recursor
    private val groups = groups
    private val depth = depth
    private val results = results

    override fun invoke(collect: List<Int>, group: Int) {
        for (i in groups[group].indices) {
            val collectedCopy = collect.toMutableList()
            collectedCopy.add(groups[group][i])
            if (group == depth) {
                results.add(collectedCopy)
            } else {
                recursor.element?.invoke(collectedCopy, group + 1)
            }
        }
    }
}
