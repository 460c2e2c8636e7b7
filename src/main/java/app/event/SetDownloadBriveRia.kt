/*
 * A mutation carrying one Boolean flag named download.
 */
package app.event

import app.store2.Mutation

data class SetDownloadBriveRia(val download: Boolean) : Mutation
