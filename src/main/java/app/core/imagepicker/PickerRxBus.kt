/*
 * Lets callers name app.imagepicker.EventBus as PickerRxBus from this package.
 */
package app.core.imagepicker

typealias PickerRxBus = app.imagepicker.EventBus
