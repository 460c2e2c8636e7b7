package app.chat.message

import app.event.TimerDisplaySettings

/**
 * A room time with its penalty, as the players list shows it: "1:05.432", "1:05.432+" or "DNF".
 */
fun TimerDisplaySettings.formatTime(time: Long, penalty: Int): CharSequence = formatSpanned(time, penalty)
