/*
 * Payload-free singleton DataEvent; all uses share one instance.
 */
package app.post.images

object RefreshEvent : DataEvent()
