/*
 * Stateless singleton whose call has no side effects and returns Unit.
 */
package app.algorithm.sq1.color

/** No-op callback. */
internal object EmptyUnitAction : Function0<Unit> {
    override fun invoke() {
    }
}
