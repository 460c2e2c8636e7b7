/*
 * Lets code refer to GsonHolder, the holder of the shared gson instance, as GsonProvider.
 */
package app.api

typealias GsonProvider = GsonHolder
