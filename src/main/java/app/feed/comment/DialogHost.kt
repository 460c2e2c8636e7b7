package app.feed.comment

import android.view.View

/** A post row: its view and the presenter of the post it shows. */
interface DialogHost {
    fun getView(): View
    val presenter: CommentPresenter<out PostModel>
}

/** Likes or dislikes the post of the host's row. */
@Suppress("UNCHECKED_CAST")
fun LikeToggleAction(action: ShowDialogAction): (String) -> Unit =
    LikeToggleAction(action.owner.presenter as CommentPresenter<PostModel>)
