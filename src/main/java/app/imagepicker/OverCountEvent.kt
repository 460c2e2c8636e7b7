package app.imagepicker

/**
 * A signal with no payload; the toasts read the limit from ImagePicker.maxCount.
 */
object OverCountEvent
