package app.api

import app.flow.documentRef

class AlgorithmNoteRefFactory(val algorithmId: String) : (String) -> d.i.d.t.g {
    override fun invoke(p1: String): d.i.d.t.g {
        // p1 is ignored; every call gives the same algorithm_notes document for algorithmId.
        return documentRef("algorithm_notes").n(algorithmId)
    }
}
