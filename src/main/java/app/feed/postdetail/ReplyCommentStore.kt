/*
 * Holds a reply draft in one ReplyModel and sends it. Typed text, images, picked users and topics
 * arrive as mutations that reduce writes into that model; transformMutations also merges in cached
 * user updates. On a Comment with text or an image, handleEvent checks length, turns fenced
 * algorithm blocks into link tags, filters picked users and topics, and sends a PostUploadAction
 * or a PostReply, chosen by which constructor built the store.
 */
package app.feed.postdetail

import app.event.Comment
import app.event.SelectAtUser
import app.event.SelectTopic
import app.event.SetBooleanValue
import app.event.SetContent
import app.event.SetImage
import app.event.SetPostUser
import app.event.SetReplyUser
import app.event.ClearEvent2
import app.flow.BaseEventController
import app.flow.chineseLength
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.toObservable
import app.glide.composeLoadingWithDefault
import app.glide.trimLineBreaks
import app.migration.UserCache
import app.model2.ItemDetails
import app.post.actions.PostReply
import app.post.actions.PostUploadAction
import app.post.actions.TopicDocument
import app.puzzle.color.PuzzleColorAlgorithm
import app.model.topic.CommentModel
import app.model.topic.TopicModel
import app.storage.FailedToast
import app.storage.link.id.IdGenerator
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.text.span.LinkifiedText
import app.theme.ThemeManager
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Function

class ReplyCommentStore : BaseEventController<ViewModelState> {

    private val postId: String
    /**
     * Set only by the post constructor; null means a reply to a comment, which decides the request
     * type in handleEvent.
     */
    private val postUserId: String?
    private val initialModel: ReplyModel
    /**
     * These four are set only by the comment constructor and are null otherwise.
     */
    private val replyUserId: String?
    private val replyCommentId: String?
    private val rootCommentId: String?
    private val replyRootCommentId: String?

    constructor(content: String, postId: String, postUserId: String) {
        // Post reply: origin shows the post content through LinkifiedText, and the header user
        // comes from the cache for the post author.
        this.postId = postId
        this.postUserId = postUserId
        initialModel = ReplyModel(
            origin = LinkifiedText(content, null).text,
            media = UserCache.UserStore.getUser(postUserId)
        )
        replyUserId = null
        replyCommentId = null
        rootCommentId = null
        replyRootCommentId = null
    }

    /**
     * Comment reply: postUserId stays null, which later selects PostReply, where these four fields
     * are read with !!.
     */
    constructor(content: String, postId: String, replyUserId: String, replyCommentId: String, rootCommentId: String, replyRootCommentId: String) {
        this.postId = postId
        postUserId = null
        initialModel = ReplyModel(
            origin = LinkifiedText(content, null).text,
            media = UserCache.UserStore.getUser(replyUserId)
        )
        this.replyUserId = replyUserId
        this.replyCommentId = replyCommentId
        this.rootCommentId = rootCommentId
        this.replyRootCommentId = replyRootCommentId
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        val currentModel = currentModel() as ReplyModel
        // Only a Comment with text left after trimLineBreaks, or with an attached file, is sent;
        // anything else goes to the base controller.
        if (event is Comment && (!trimLineBreaks(currentModel.content).isEmpty() || currentModel.file.isNotEmpty())) {
            // Content over 3000 by chineseLength shows a failure toast and emits nothing, so the
            // draft stays as it is.
            if (currentModel.content.chineseLength() > 3000) {
                postEvent(FailedToast(getStringRes(R.string.content_max_length) + " 3000"))
                return Observable.empty()
            }
            var content = currentModel.content
            val images = listOf<String>(currentModel.file)
            val topicMap = currentModel.topicMap
            val userMap = currentModel.userMap
            val atUsers = event.users
            val topics = event.topics
            val algorithms = event.algorithms

            // Each fenced algorithm block is replaced by a link tag pointing at a newly generated id
            val map = mutableMapOf<String, PuzzleColorAlgorithm>()
            // Each algorithm key gets one new id shared by every block of that key; map records id
            // to algorithm for the request.
            for ((key, value) in algorithms) {
                val uuid = IdGenerator.newId()
                var indexOf = content.indexOf("```Algorithm" + key, 0, false)
                while (indexOf >= 0) {
                    // Example: in "a```Algorithm1\nR\n```b" the block starts at 1, closingIndex is
                    // 16 and the substring ends before 20, so it takes in the closing fence; with
                    // no closing fence the loop stops and the block stays.
                    val closingIndex = content.indexOf("\n```", indexOf)
                    if (closingIndex < 0) break
                    val block = content.substring(indexOf, closingIndex + 3 + 1)
                    val text = value.color.toText()
                    ThemeManager.instance.getTheme().linkColor
                    // replace swaps every copy of the block at once; the search then restarts from
                    // 0 because the text has shifted.
                    content = content.replace(oldValue = block, newValue = "<a class=\"algorithm-link-tag\" href=\"/l/$uuid\">$text</a>", ignoreCase = false)
                    map[uuid] = value
                    indexOf = content.indexOf("```Algorithm" + key, 0, false)
                }
            }
            // Collects the topicMap values stored under each key named in the event's topics.
            val topicTitles = mutableListOf<String>()
            for (id in topics) {
                topicMap[id]?.let { topicTitles.add(it) }
            }
            val contentIdLists = mutableListOf<List<String>>()
            for (title in topicTitles) {
                (TopicDocument(title).current() as TopicModel?)?.content_id?.let { contentIdLists.add(it) }
            }
            contentIdLists.takeIf { it.isNotEmpty() }?.reduce { a, b -> a + b }
            // Only event users and topics found as keys in userMap or topicMap are sent, and
            // topics with an empty id are left out of the map.
            val validUserIds = atUsers.filter { userMap.containsKey(it) }
            val validTopicIds = topics.filter { topicMap.containsKey(it) }
            val validTopicMap = topicMap.filterValues { it.isNotEmpty() }

            // postUserId is non-null only after the post constructor, so this picks a post-level
            // upload, else a reply to a comment.
            val request = if (postUserId != null) {
                PostUploadAction(
                    postId = postId, postUserId = postUserId, content = content, image = currentModel.file,
                    topicMap = validTopicMap, userMap = userMap, atUsers = validUserIds, topics = validTopicIds,
                    algorithms = map
                )
            } else {
                PostReply(
                    postId = postId, replyUserId = replyUserId!!, replyCommentId = replyCommentId!!,
                    rootCommentId = rootCommentId!!, replyRootCommentId = replyRootCommentId!!,
                    content = content, image = currentModel.file, topicMap = validTopicMap, userMap = userMap,
                    atUsers = validUserIds, topics = validTopicIds, algorithms = map
                )
            }
            // The request is wrapped by composeLoadingWithDefault; each returned CommentModel
            // becomes SetBooleanValue(true), which reduce stores in anonymous.
            return request.observe().composeLoadingWithDefault().map(ToAnonymousMutation)
        }
        return super.handleEvent(event)
    }

    /**
     * Changes the given ReplyModel in place and returns the same instance; unknown mutations leave
     * it unchanged.
     */
    override fun reduce(model: ViewModelState, mutation: Mutation): ViewModelState {
        val m = model as ReplyModel
        // userMap is filled as description to id and topicMap as title to id; SetPostUser and
        // SetReplyUser both replace the shown user in media.
        when (mutation) {
            is SetContent -> m.content = mutation.content
            is SetImage -> m.file = mutation.image
            // ClearEvent2 removes the attached image by resetting file to empty.
            ClearEvent2 -> m.file = ""
            is SelectAtUser -> m.userMap[mutation.user.description] = mutation.user.id
            is SelectTopic -> m.topicMap[mutation.title] = mutation.id
            is SetPostUser -> m.media = mutation.user
            is SetReplyUser -> m.media = mutation.user
            is SetBooleanValue -> m.anonymous = mutation.value
            else -> {}
        }
        return m
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Only a non-empty post author id subscribes to cache updates; each update becomes
        // SetPostUser.
        val postUserMutations = if (!postUserId.isNullOrEmpty()) {
            UserCache.UserStore.observeUser(postUserId, false).map(ToPictureMutation)
        } else {
            Observable.empty()
        }
        // Likewise, a non-empty replied-to user id streams SetReplyUser updates.
        val replyUserMutations = if (!replyUserId.isNullOrEmpty()) {
            UserCache.UserStore.observeUser(replyUserId, false).map(ToMediaMutation)
        } else {
            Observable.empty()
        }
        // Merges view mutations with SelectAtUser and SelectTopic events obtained through
        // toObservable and with both user update streams.
        return Observable.mergeArray(mutation, SelectAtUser::class.java.toObservable(), SelectTopic::class.java.toObservable(), postUserMutations, replyUserMutations)
    }

    /**
     * Returns the one initialModel, so every reduce writes into that same object.
     */
    override fun defaultModel(): ViewModelState {
        return initialModel
    }

    /**
     * The CommentModel's fields are ignored; only its arrival matters.
     */
    object ToAnonymousMutation : Function<CommentModel, Mutation> {
        override fun apply(it: CommentModel): Mutation {
            return SetBooleanValue(true)
        }
    }

    /**
     * Maps the replied-to user's cache updates to SetReplyUser.
     */
    object ToMediaMutation : Function<ItemDetails, Mutation> {
        override fun apply(it: ItemDetails): Mutation {
            return SetReplyUser(it)
        }
    }

    /**
     * Maps the post author's cache updates to SetPostUser.
     */
    object ToPictureMutation : Function<ItemDetails, Mutation> {
        override fun apply(it: ItemDetails): Mutation {
            return SetPostUser(it)
        }
    }
}
