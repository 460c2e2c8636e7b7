/*
 * Reads the sort code from the model so that SortTextUpdater can label the selector.
 */
package app.room.postsort

object SortFieldGetter : (PostSortModel) -> Int {

    override fun invoke(model: PostSortModel) : Int {
        return model.sortType
    }

}
