package app.cube.core

import androidx.appcompat.widget.SwitchCompat
import app.flow.setSwitchAccentColor as accentSwitch

/** Tints the switch in the given colour (see app.flow.setSwitchAccentColor). */
fun SwitchCompat.setSwitchAccentColor(color: Int) = accentSwitch(color)
