package app.api

import app.flow.documentRef

class AlgorithmTagRefFactory(val tagId: String) : (String) -> d.i.d.t.g {
    override fun invoke(p1: String): d.i.d.t.g {
        // p1 is ignored; every call gives the same algorithm_tags document for tagId.
        return documentRef("algorithm_tags").n(tagId)
    }
}
