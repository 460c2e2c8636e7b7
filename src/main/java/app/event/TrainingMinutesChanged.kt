package app.event

import app.store2.Mutation

/**
 * Posted after the daily training (journal) minutes setting is written; listeners re-read the
 * setting, as the event carries no value.
 */
object TrainingMinutesChanged : Mutation
