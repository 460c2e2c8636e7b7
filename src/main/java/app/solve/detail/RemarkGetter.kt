package app.solve.detail

/**
 * Stateless selector returning the remark text of RemarkModel.
 */
object RemarkGetter : (RemarkModel)->String {
    override fun invoke(model: RemarkModel): String {
        return model.remark
    }
}
