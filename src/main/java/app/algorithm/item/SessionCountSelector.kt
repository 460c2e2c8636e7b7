package app.algorithm.item

internal class SessionCountSelector : (SessionSummaryModel) -> Int {
    /**
     * The case count is the number SessionCountBinder shows as algs.
     */
    override fun invoke(model: SessionSummaryModel): Int {
        return model.count
    }
}
