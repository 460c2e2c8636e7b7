/*
 * A Function that ignores its Unit input and always returns the tag given at construction.
 */
package app.algorithm.sync

import com.milerix.app.box.AlgorithmTag
import io.reactivex.functions.Function

internal class TagMapper<T, R>(private val tag: AlgorithmTag) : Function<Unit, AlgorithmTag> {

    override fun apply(t: Unit): AlgorithmTag = t.run { tag }
}
