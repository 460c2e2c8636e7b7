/*
 * Selector that returns the cross text held in a SolveCrossModel state.
 */
package app.solve.detail

object CrossTextSelector : Function1<SolveCrossModel, String> {

    override fun invoke(it: SolveCrossModel) = it.cross


}
