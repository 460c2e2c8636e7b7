package app.algorithm.item

internal class SessionCountSelector : (SessionSummaryModel) -> Int {
    /**
     * The puzzle count is the number SessionCountBinder shows as algs.
     */
    override fun invoke(model: SessionSummaryModel): Int {
        return model.puzzle
    }
}
