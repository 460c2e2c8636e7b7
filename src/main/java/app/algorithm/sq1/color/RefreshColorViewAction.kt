package app.algorithm.sq1.color

/** Refreshes and redraws the colorView. */
internal class RefreshColorViewAction(private val owner: FaceActivityHolder) :
        kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        owner.activity.apply {
            // The switch value is ignored; models are left untouched before the redraw.
            colorView.reset()
            colorView.updateColors()
            colorView.invalidate()
        }
    }
}
