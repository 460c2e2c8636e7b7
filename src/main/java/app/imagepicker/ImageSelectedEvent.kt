/*
 * Lets code refer to ImageSelected by the name ImageSelectedEvent as well.
 */
package app.imagepicker

typealias ImageSelectedEvent = ImageSelected
