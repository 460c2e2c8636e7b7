package app.event

import app.store2.Mutation

/**
 * One inspection second has passed.
 */
object InspectionTick : Mutation
