/*
 * Maps a timer model to its scramble text.
 */
package app.solve.input

object TimerTextSelector : Function1<BaseTimerModel, String> {
    override fun invoke(it: BaseTimerModel) = it.scramble
}
