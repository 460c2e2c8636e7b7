package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

object ReportRefFactory : (String) -> DocumentReference {
    override fun invoke(p1: String): DocumentReference {
        // p1 is ignored; the document id comes from Dates.uuidString() on each call.
        return documentRef("reports").document(Dates.uuidString())
    }
}
