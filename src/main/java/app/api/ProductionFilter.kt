package app.api

import app.flow.orderByDesc
import app.flow.whereEqual
import com.google.firebase.firestore.Query as FirestoreQuery

/**
 * Provides a simple query filter factory method to quickly build production filter queries:
 * entries of type 1 for [productionId], ordered by "created" descending.
 */
class ProductionFilter(private val productionId: String) : (FirestoreQuery) -> FirestoreQuery {
  override fun invoke(input: FirestoreQuery): FirestoreQuery {
    // Equality filters plus ordering on "created" need a matching composite Firestore index.
    // Changing fields means changing that index.
    return input
      .whereEqualTo("data.production_id", productionId)
      .whereEqual("type", 1)
      .orderByDesc("created")
  }
}
