package app.algorithm.sync

import app.puzzle.model.AlgorithmSessionModel

// Orders sessions by last update, newest first
class SessionScoreComparator : Comparator<AlgorithmSessionModel> {

    override fun compare(first: AlgorithmSessionModel, second: AlgorithmSessionModel): Int {
        // Arguments are swapped to get descending order; equal update times compare as 0.
        return compareValues(second.updated.toDate(), first.updated.toDate())
    }

}
