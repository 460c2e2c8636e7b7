package app.algorithm.item

/**
 * Picks an import session's status, which DownloadLabelBinder maps to a label.
 */
internal class CountSelector : (ImportSessionModel) -> Int {
    override fun invoke(model: ImportSessionModel): Int {
        return model.status
    }
}
