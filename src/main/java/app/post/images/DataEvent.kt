/*
 * Sealed root of the payload-free and id-carrying events declared beside it.
 */
package app.post.images

sealed class DataEvent
