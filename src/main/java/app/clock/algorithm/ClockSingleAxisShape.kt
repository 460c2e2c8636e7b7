package app.clock.algorithm

/**
 * A clock turn made with one pin setting; subclasses list the dials it moves.
 */
abstract class ClockSingleAxisShape(axis: ClockAxis, count: Int) : ClockAxisAction(axis, count)
