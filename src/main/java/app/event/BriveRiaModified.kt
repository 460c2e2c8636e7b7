package app.event

import com.milerix.app.box.BriveRia
import app.store2.Mutation

/**
 * Carries the full modified BriveRia, not only its id.
 */
data class BriveRiaModified(val tag: BriveRia) : Mutation
