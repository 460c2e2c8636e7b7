package app.event

import app.store2.Mutation

/**
 * A display tick while timing; reduce rereads the clock.
 */
object TimingTick : Mutation
