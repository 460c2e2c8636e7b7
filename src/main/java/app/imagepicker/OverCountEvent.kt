package app.imagepicker

/**
 * A signal with no payload; the toasts read the limit from ImagePicker.count.
 */
object OverCountEvent
