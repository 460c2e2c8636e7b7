package app.event

import app.store2.Mutation

/**
 * Timing of a solve has begun.
 */
object TimingStarted : Mutation
