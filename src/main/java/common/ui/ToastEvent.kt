package common.ui

/** Shows the text in a toast. */
typealias ToastEvent = app.storage.FailedToast
