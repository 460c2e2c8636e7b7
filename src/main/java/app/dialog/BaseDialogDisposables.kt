package app.dialog

import io.reactivex.disposables.CompositeDisposable

/**
 * The dialog's subscriptions: eventBus, disposed when the dialog is dismissed.
 */
val BaseDialog.disposables: CompositeDisposable
    get() = eventBus
