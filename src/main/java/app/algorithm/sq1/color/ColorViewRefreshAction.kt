package app.algorithm.sq1.color

/** Resets the colorView into its default state. */
internal class ColorViewRefreshAction(private val owner: LayerActivityHolder) :
        kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        owner.activity.colorView.apply {
            // The selection is cleared after reset; models are kept and the switch value is
            // ignored.
            reset()
            selection.clear()
            invalidate()
            invalidate()
        }
    }
}
