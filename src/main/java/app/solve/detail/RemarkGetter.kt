package app.solve.detail

/**
 * Stateless selector returning the remark text of ItemSolveDetailRemarkModel.
 */
object RemarkGetter : (ItemSolveDetailRemarkModel)->String {
    override fun invoke(model: ItemSolveDetailRemarkModel): String {
        return model.remark
    }
}
