package app.event

import app.store2.Mutation

/**
 * Inspection ran over its time: the solve gets a +2 penalty.
 */
object InspectionPlusTwo : Mutation
