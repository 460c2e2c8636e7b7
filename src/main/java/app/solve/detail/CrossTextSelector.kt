package app.solve.detail

/**
 * Selects only the cross text from the model for binding.
 */
object CrossTextSelector : Function1<ItemSolveDetailCrossModel, String> {

    override fun invoke(it: ItemSolveDetailCrossModel) = it.cross


}
