package app.api

import java.util.UUID
import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

object ReportRefFactory : (String) -> DocumentReference {
    override fun invoke(p1: String): DocumentReference {
        // p1 is ignored; the document id is a new random UUID on each call.
        return documentRef("reports").document(UUID.randomUUID().toString())
    }
}
