/*
 * Payload-free singleton DataEvent, compared by identity because it is an object.
 */
package app.post.images

object ErrorEvent : DataEvent()
