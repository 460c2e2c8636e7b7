/*
 * Handles a PostNewPost action by checking the draft and publishing it, and reports the result
 * through posted events instead of state mutations. Drafts with no text after trimLineBreaks and
 * no images, and every other action, go to the base controller. For accepted drafts, postType
 * selects the upload path. Types 0 and 2 map upload results through ResultMapper2. Type 4 first
 * looks up a stored AlgorithmCase to fill session, group and case ids for ProfileSaveMapper. Any
 * other type emits nothing. Each post id a path yields is announced as a PostNewPostSuccess event
 * and then dropped, so the returned stream never emits a Mutation.
 */
package app.feed.post.review

import android.text.TextUtils
import com.milerix.app.R
import com.google.firebase.auth.FirebaseAuth
import app.api.IdentityMapper
import app.api.compressImages
import app.api.PostIdExtractor
import app.api.PostIdExtractor2
import app.api.ProfileSaveMapper
import app.api.ResultMapper2
import app.api.SuccessfulResultFilter
import app.box.meta.AlgorithmCaseInfo
import com.milerix.app.box.AlgorithmCase
import app.box.meta.StoreManager
import app.event.PostNewPost
import app.event.PostNewPostSuccess
import app.flow.BaseEventController
import app.flow.catchErrorWithRetry
import app.flow.chineseLength
import app.flow.getStringRes
import app.flow.postEvent
import app.glide.composeLoadingWithDefault
import app.glide.trimLineBreaks
import app.migration.SessionManager
import app.model.topic.PostTagModel
import app.storage.FailedToast
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * postType chooses the path in handleEvent. id and title feed the post tags, id is also the sid
 * matched for type 4, and productionId goes to ResultMapper2 for types 0 and 2.
 */
class PostSubmitAction(private val postType: Int, private val id: String, private val title: String, private val productionId: String) : BaseEventController<ViewModelState>() {

    /**
     * Built once per controller, so defaultModel returns the same instance on every call.
     */
    private val initialModel = PostNewPostModel()

    override fun defaultModel(): ViewModelState = initialModel

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        return when (event) {
            is PostNewPost -> {
                val model = event.model
                when {
                    // A draft is accepted if its text is non-empty after trimLineBreaks or it has
                    // at least one image; otherwise the base controller handles the event.
                    trimLineBreaks(model.content).isNotEmpty() || model.images.isNotEmpty() -> {
                        when {
                            // Length is measured with chineseLength, not String.length. Above
                            // 3000, a toast shows the message with the limit appended, nothing is
                            // emitted, and no upload starts.
                            model.content.chineseLength() > 3000 -> {
                                postEvent(FailedToast(getStringRes(R.string.content_max_length) + " 3000"))
                                Observable.empty()
                            }
                            else -> {
                                (when (postType) {
                                    0, 2 -> {
                                        // Only type 2 is tagged, with the production id and kind
                                        // 1; type 0 passes a null tag to ResultMapper2.
                                        val postTag = when (postType) {
                                            2 -> PostTagModel(id, productionId, 1, title, "")
                                            else -> null
                                        }
                                        // Images are only uploaded for a signed-in user
                                        val uid = FirebaseAuth.getInstance().uid
                                        (if (uid != null && !TextUtils.isEmpty(uid)) {
                                            // Results pass through SuccessfulResultFilter and are
                                            // then flatMapped into ResultMapper2 with no
                                            // concurrency limit, so every emitted result is
                                            // handled as it arrives.
                                            compressImages(model.images, 3120).map { it }
                                        } else {
                                            // With no uid the stream completes without items, so
                                            // nothing is posted and no success event fires.
                                            Observable.empty()
                                        })
                                            .map(SuccessfulResultFilter.instance)
                                            .flatMap(ResultMapper2(model.algorithms, postType, model.content, model.topicMap, model.userMap, model.topics,
                                                model.atUsers, model.contentIds, postTag, productionId), false, Int.MAX_VALUE)
                                            .map(PostIdExtractor.instance)
                                    }
                                    4 -> {
                                        // Finds the first AlgorithmCase for the current
                                        // SessionManager user whose sid equals id. This lookup
                                        // runs synchronously inside handleEvent, before anything
                                        // subscribes.
                                        val algorithmCase = StoreManager
                                            .buildQuery(SessionManager.userId, true, AlgorithmCase::class.java)
                                            .equal(AlgorithmCaseInfo.sidProperty, id)
                                            .build().findFirst()
                                        // If no case is found, the session, group and case ids all
                                        // fall back to empty strings, and the post still goes
                                        // ahead.
                                        val sessionId = algorithmCase?.sessionId ?: ""
                                        val groupId = algorithmCase?.groupId ?: ""
                                        val caseId = algorithmCase?.sid ?: ""
                                        // The type 4 tag uses id for both of its ids, with kind 2.
                                        val postTags = listOf(PostTagModel(id, id, 2, title))
                                        // Images are only uploaded for a signed-in user
                                        val uid = FirebaseAuth.getInstance().uid
                                        (if (uid != null && !TextUtils.isEmpty(uid)) {
                                            // On this path results go through IdentityMapper
                                            // rather than SuccessfulResultFilter before
                                            // ProfileSaveMapper.
                                            compressImages(model.images, 3120).map { it }
                                        } else {
                                            Observable.empty()
                                        })
                                            .map(IdentityMapper)
                                            .flatMap(ProfileSaveMapper(model.algorithms, sessionId, groupId, caseId, model.content, model.topicMap,
                                                model.userMap, model.topics, model.atUsers, postTags, model.contentIds), false, Int.MAX_VALUE)
                                            .map(PostIdExtractor)
                                    }
                                    else -> Observable.empty<String>()
                                })
                                    .composeLoadingWithDefault()
                                    .catchErrorWithRetry(true)
                                    .doOnNext(MessageConsumer)
                                    .flatMap(DiscardToEmpty, false, Int.MAX_VALUE)
                            }
                        }
                    }
                    else -> super.handleEvent(event)
                }
            }
            else -> super.handleEvent(event)
        }
    }

    /**
     * Maps each post id to an empty stream, so handleEvent yields no Mutation and the view state
     * stays unchanged. Listeners learn the outcome only from MessageConsumer's event.
     */
    object DiscardToEmpty : Function<String, Observable<Mutation>> {
        override fun apply(m: String): Observable<Mutation> {
            return Observable.empty()
        }
    }

    /**
     * Runs through doOnNext once for each post id that gets past the loading and retry wrappers,
     * posting the id with the fixed arguments false and 0.
     */
    object MessageConsumer : Consumer<String> {
        override fun accept(s: String) {
            postEvent(PostNewPostSuccess(s, false, 0))
        }
    }
}
