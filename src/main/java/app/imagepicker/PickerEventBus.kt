/*
 * Lets this package's EventBus also be referred to as PickerEventBus.
 */
package app.imagepicker

typealias PickerEventBus = app.imagepicker.EventBus
