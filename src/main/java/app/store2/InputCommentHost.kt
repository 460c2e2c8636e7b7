package app.store2

/**
 * Gives the event helpers of this package the presenter they work for
 */
interface InputCommentHost {
    val outer: StatePresenter<*>
}
