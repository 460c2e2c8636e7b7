/*
 * Forwards each received comment to BaseTimerFragment.layoutScramble with the host's viewModel.
 */
package app.solve.input

class CommentSetter(private val host: ViewStateObserver) : Function1<String, Unit> {
    override fun invoke(comment: String) {
        BaseTimerFragment.layoutScramble(host.viewModel, comment)
    }
}
