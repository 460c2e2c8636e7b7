package app.event

import app.store2.Mutation

/**
 * Float payload, so size values that differ only slightly still compare unequal.
 */
data class TimerSizeChanged(val size: Float) : Mutation
