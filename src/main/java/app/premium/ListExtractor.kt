/*
 * Maps a PremiumModel to its items list, returning the model's own list reference.
 */
package app.premium

object ListExtractor : (PremiumModel) -> List<PremiumItem> {
    override fun invoke(model: PremiumModel) = model.items
}
