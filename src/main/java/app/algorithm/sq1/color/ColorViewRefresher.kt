package app.algorithm.sq1.color

internal class ColorViewRefresher(private val owner: ActivityHolder) : (Boolean) -> Unit {

    /**
     * Runs on any switch value: resets, clears selection, then redraws the color view.
     */
    override fun invoke(p1: Boolean) {
        val view = owner.activity.colorView
        view.reset()
        view.clearSelection()
        view.invalidate()
    }
}
