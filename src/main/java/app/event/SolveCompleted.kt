package app.event

import app.store2.Mutation

/**
 * The stopped solve is now shown as finished (timer status 6).
 */
object SolveCompleted : Mutation
