/*
 * Singleton DataEvent with no payload; every use shares one instance.
 */
package app.post.images

object EmptyEvent : DataEvent()
