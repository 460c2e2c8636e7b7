/*
 * Mutation holding one boolean download flag, compared by value.
 */
package app.event

import app.store2.Mutation

data class SetDownloadSession(val download: Boolean): Mutation
