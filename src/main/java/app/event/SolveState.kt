/*
 * Closed set of solve states. Only Loaded keeps its data; Started and Stopped take a seed but do
 * not store it.
 */
package app.event

sealed class SolveState {
	class Started(seed: Int) : SolveState()
	object Empty : SolveState()
	class Loaded(val data: List<Long>) : SolveState()
	class Stopped(seed: Int) : SolveState()
}
