/*
 * Payload-free singleton DataEvent, one instance shared by all senders.
 */
package app.post.images

object LoadingEvent : DataEvent()
