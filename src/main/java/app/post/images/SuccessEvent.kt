/*
 * Payload-free singleton DataEvent, matched by identity in when checks.
 */
package app.post.images

object SuccessEvent :
    DataEvent()
