/*
 * PostNotSupport is another name for the event class PostNotSupported.
 */
package app.main.core.event

typealias PostNotSupport = app.event.PostNotSupported
