package app.event

import app.store2.Mutation

/**
 * Inspection ran more than two seconds over: the solve is a DNF.
 */
object InspectionDnf : Mutation
