/*
 * Function object that reads a model's timerValue by delegating to the property reference.
 */
package app.solve.input

import android.text.SpannedString

object TimerValueGetter : (BaseTimerModel) -> SpannedString by BaseTimerModel::timerValue
