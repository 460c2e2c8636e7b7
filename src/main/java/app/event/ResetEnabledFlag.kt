package app.event

import app.store2.Mutation

/**
 * Clears the room filter's enabled flag.
 */
object ResetEnabledFlag : Mutation
