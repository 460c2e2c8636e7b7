/*
 * Reads the logged time from GithubItemState for the background updater.
 */
package app.items

object TimeGetter : (GithubItemState) -> Int {
    override fun invoke(p1: GithubItemState): Int {
        return p1.time
    }
}
