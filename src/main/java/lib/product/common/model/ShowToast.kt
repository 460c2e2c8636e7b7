package lib.product.common.model

/**
 * The event that shows a success message as a toast.
 */
typealias ShowToast = app.storage.PostSuccessEvent
