package app.api

import app.flow.documentRef

object ReportRefFactory : (String) -> d.i.d.t.g {
    override fun invoke(p1: String): d.i.d.t.g {
        // p1 is ignored; the document id comes from Dates.uuidString() on each call.
        return documentRef("reports").n(Dates.uuidString())
    }
}
