/*
 * Builds and updates the list-item state for one topic comment. The constructor converts the
 * comment's loose data into a NormalPostDataModel, registers its algorithms and tags in
 * SessionCache, and fills a CommentModel whose recent replies are pre-rendered as linked, spanned
 * text. mergeMutations merges four streams into the incoming mutations: user-info updates for the
 * reply authors and mentioned users, ReplyAdded events aimed at this comment, and like changes.
 * reduce applies each mutation by changing the same CommentModel in place and returning it.
 * Because state always returns model, those changes are what the bindings see.
 */
package app.feed.comment

import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import app.algorithm.AlgorithmList
import app.event.CommentLikeChanged
import app.event.ImageViewerSpan
import app.event.ReplyAdded
import app.event.SetLike
import app.event.SimpleUserInfoUpdated
import app.event.UserLinkifier
import app.algorithm.dao.LikeActionEntity
import app.feed.comment.reply.ItemCommentReplyModel
import app.flow.getStringRes
import app.flow.toObservable
import app.migration.UserCache
import app.account.UserProfile
import app.model.topic.NormalPostDataModel
import app.model.topic.SimpleReplyModel
import app.model.topic.CommentModel as TopicCommentModel
import app.model2.ImageModel
import app.model2.UserInfo
import app.model2.ItemDetails
import app.session.SessionCache
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import app.text.span.LinkifiedText
import app.theme.ThemeManager
import com.milerix.app.R
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.Function

open class CommentItemModel(
    postId: String,
    userId: String,
    comment: TopicCommentModel,
    rootCommentId: String
) : ItemViewModel<CommentModel>() {
    val model: CommentModel

    override fun mergeMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Takes the distinct union of mentioned users and reply authors, so each user gets one
        // listener; for example, replyUserIds [a, b] and replies by b and c give [a, b, c].
        val userIds = (model.replyUserIds + model.replies.map { it.userId }).distinct()
        val listen = Observable.merge(userIds.map { userId ->
            var cache = UserCache.usersById[userId]
            if (cache == null) {
                cache = UserProfile(userId, true).current()
            }
            // An empty id contributes no stream, so it never produces a user mutation.
            if (userId.isEmpty()) {
                Observable.empty<ItemDetails>()
            } else {
                // A known user is observed directly and an unknown one is requested through
                // requestListen. Every emitted ItemDetails is written back to UserCache.usersById
                // before it is mapped to SimpleUserInfoUpdated.
                if (cache != null) {
                    UserCache.observeUser(userId, false)
                } else {
                    UserCache.requestListen(userId)
                }.doOnNext { UserCache.usersById[userId] = it }
            }
        }).map(UserMutationMapper)
        // Keeps only replies in the same post whose replyCommentId is this comment's id, meaning
        // direct replies; replies to other replies are ignored here.
        val replyAdded = toObservable(ReplyAdded::class.java).filter {
            it.postId == (state as CommentModel).postId && it.comment.replyCommentId == (state as CommentModel).id
        }
        // Drops events that match the current isLiked value, so an echo of the current state
        // produces no SetLike mutation.
        val likeChanged = toObservable(CommentLikeChanged::class.java).filter {
            (state as CommentModel).id == it.commentId && (state as CommentModel).isLiked != it.like
        }.map(LikeChangedMapper)
        return Observable.merge<Mutation>(replyAdded, likeChanged, listen, mutation)
    }

    override val state: CommentModel get() = model

    init {
        val map = comment.data
        // Serialises the data map to JSON and parses it back, which turns the untyped map into a
        // typed NormalPostDataModel.
        val data: NormalPostDataModel = Gson().fromJson(Gson().toJson(map), NormalPostDataModel::class.java)

        // Register the algorithms and values the post refers to
        if (!data.algorithms.isNullOrEmpty()) {
            // Each algorithm is parsed and stored under its id, replacing any entry already held
            // for that id.
            for (entry in data.algorithms.orEmpty()) {
                val algorithm = AlgorithmList.fromJson(entry.serialization)
                SessionCache.listsByKey[entry.id] = algorithm
            }
        }

        if (!data.tags.isNullOrEmpty()) {
            for (variable in data.tags.orEmpty()) {
                val key = variable.id
                val value = variable
                val values = SessionCache.itemsByKey
                // Unlike the algorithms, a tag is stored only if its id is not already present, so
                // the first registered value is kept.
                if (!values.containsKey(key)) {
                    values[key] = value.toModel()
                }
            }
        }

        // A comment without images gets an empty ImageModel. The liked flag comes from the local
        // LikeActionEntity record, and each recent reply is rendered with this comment's id as its
        // parent.
        model = CommentModel(
            comment.id,
            postId,
            userId,
            comment.userId,
            data.content,
            buildContentText(comment, data, rootCommentId),
            data.images.firstOrNull() ?: ImageModel("", 0, 0),
            LikeActionEntity.isLiked(comment.id),
            comment.replyCount,
            comment.likeCount,
            comment.created.toDate(),
            comment.recentReplies.map { createReplyItem(comment.id, it) },
            comment.rootCommentId,
            comment.replyRootCommentId,
            comment.replyUserIds
        )
    }

    override fun reduce(current: CommentModel, mutation: Mutation): CommentModel {
        val model = current as CommentModel
        when (mutation) {
            is SimpleUserInfoUpdated -> {
                // Rebuilds the content of every reply written by, or mentioning, the updated user,
                // so the new display name appears. The text is assembled the same way as in
                // createReplyItem.
                model.replies.forEach { reply ->
                    val usersForPing = reply.replyUserIds + reply.userId
                    if (mutation.info.id in usersForPing) {
                        val pingUserNames = UserLinkifier.linkUsers(reply.replyUserIds)
                        // Adds a "replying to" prefix only when the reply mentions users and is
                        // not a direct reply to this comment. For example, a reply to another
                        // reply that mentions ann gives " <replying_to> ann:", and a direct reply
                        // gives just ":".
                        val replyPrefix = if (pingUserNames.isNotEmpty() && model.id != reply.replyCommentId) {
                            buildString {
                                append(" ")
                                append(getStringRes(R.string.replying_to))
                                append(" ")
                                append(pingUserNames.joinToString(", ", transform = NameListFormatter))
                                append(":")
                            }
                        } else {
                            ":"
                        }
                        val userName = UserCache.getUser(reply.userId)?.description.orEmpty()
                        val primaryTextColor = ThemeManager.theme.primaryTextColor
                        val accentColor = ThemeManager.theme.accentColor
                        // The user id and name are HTML-encoded inside the profile anchor, while
                        // the reply content is appended as it is.
                        val text = "<a class=\"user-link-tag\" href=\"/u/" + TextUtils.htmlEncode(reply.userId) + "\">" +
                                TextUtils.htmlEncode(userName) + "</a>" +
                                replyPrefix + " " + reply.data.content
                        // When the first image has a URL, appends an " [image] " label and covers
                        // exactly those characters with an ImageViewerSpan.
                        reply.content = LinkifiedText(text) {
                            val image = reply.data.images.firstOrNull()
                            if (image != null && image.url.isNotEmpty()) {
                                val span = ImageViewerSpan(image)
                                val start = length
                                append(" [" + getStringRes(R.string.image) + "] ")
                                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }.spanned
                    }
                }
            }
            is SetLike -> {
                // Changes the count only on a real state change, so repeated SetLike(true) events
                // raise likeCount by one at most.
                if (model.isLiked != mutation.like) {
                    model.isLiked = mutation.like
                    model.likeCount += if (mutation.like) 1 else -1
                }
            }
            is ReplyAdded -> {
                // The reply count always goes up, but the preview list grows only while it holds
                // fewer than three replies. With three already shown, the count rises and the list
                // stays the same.
                model.replyCount++
                if (model.replies.size < 3) {
                    val reply = mutation.comment
                    // Assigns a new list rather than adding to the existing one.
                    model.replies = model.replies + listOf(
                        createReplyItem(
                            model.id,
                            SimpleReplyModel(
                                reply.id,
                                reply.userId,
                                reply.replyUsers,
                                reply.rootCommentId,
                                reply.replyRootCommentId,
                                reply.replyCommentId,
                                reply.data
                            )
                        )
                    )
                }
            }
        }
        return model
    }

    /**
     * Renders one reply for display and wraps it with its ids, its parsed data and its first image
     * (or an empty placeholder) in an ItemCommentReplyModel. The prefix rule matches the one in
     * reduce: the "replying to" text appears only when users are mentioned and parentId differs
     * from the reply's replyCommentId.
     */
    fun createReplyItem(parentId: String, reply: SimpleReplyModel): ItemCommentReplyModel {
        val pingUserNames = UserLinkifier.linkUsers(reply.replyUserIds)
        val data = reply.toNormalPostDataModel()
        val replyPrefix = if (pingUserNames.isNotEmpty() && parentId != reply.replyCommentId) {
            buildString {
                append(" ")
                append(getStringRes(R.string.replying_to))
                append(" ")
                append(pingUserNames.joinToString(", ", transform = NameSeparatorFormatter))
                append(":")
            }
        } else {
            ":"
        }
        val userName = UserCache.getUser(reply.userId)?.description.orEmpty()
        val primaryTextColor = ThemeManager.theme.primaryTextColor
        val accentColor = ThemeManager.theme.accentColor
        val text = "<a class=\"user-link-tag\" href=\"/u/" + TextUtils.htmlEncode(reply.userId) + "\">" +
                TextUtils.htmlEncode(userName) + "</a>" +
                replyPrefix + " " + data.content
        val contentText = LinkifiedText(text) {
            val image = data.images.firstOrNull()
            if (image != null && image.url.isNotEmpty()) {
                val span = ImageViewerSpan(image)
                val start = length
                append(" [" + getStringRes(R.string.image) + "] ")
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }.spanned
        return ItemCommentReplyModel(
            reply.id,
            reply.userId,
            reply.replyUserIds,
            contentText,
            data.content,
            reply.replyCommentId,
            reply.replyRootCommentId,
            reply.rootCommentId,
            data,
            data.images.firstOrNull() ?: ImageModel("", 0, 0)
        )
    }

    /**
     * By default the body is only the linkified content; the comment and rootCommentId are unused
     * here and are available to overrides. It is called from the constructor.
     */
    open fun buildContentText(comment: TopicCommentModel, data: NormalPostDataModel, rootCommentId: String): SpannedString {
        return LinkifiedText(data.content).spanned
    }

    /**
     * Turns each user update from mergeMutations into a SimpleUserInfoUpdated mutation.
     */
    object UserMutationMapper : Function<ItemDetails, Mutation> {
        override fun apply(t: ItemDetails): Mutation = SimpleUserInfoUpdated(t)
    }

    /**
     * Carries only the new like flag; reduce derives the count change from it.
     */
    object LikeChangedMapper : Function<CommentLikeChanged, Mutation> {
        override fun apply(t: CommentLikeChanged): Mutation = SetLike(t.like)
    }

    object NameSeparatorFormatter : (String) -> CharSequence {
        override fun invoke(name: String): CharSequence {
            return name
        }
    }
}
