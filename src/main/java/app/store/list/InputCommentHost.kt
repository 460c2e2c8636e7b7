package app.store.list

/**
 * Gives the update helpers of this package the adapter they work for
 */
interface InputCommentHost {
    val outer: ItemAdapter
}
