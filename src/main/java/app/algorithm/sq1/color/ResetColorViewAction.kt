package app.algorithm.sq1.color

/** Clears the color view's models and redraws it. */
internal class ResetColorViewAction(
        private val owner: ActivityHolder
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        owner.activity.colorView.apply {
            // Models are cleared first, so reset and updateColors start from empty models.
            models.clear()
            reset()
            updateColors()
            invalidate()
        }
    }
}
