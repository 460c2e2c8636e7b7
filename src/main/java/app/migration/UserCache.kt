/*
 * Keeps users in memory, tied to a Rx stream per user id, and binds them to profile views.
 * observeUser, bindUser and getUser check usersById first, then a stored copy (the profile's
 * current() or the "users" KeyedCache). They fall back to requestListen, which starts at most one
 * request per id and returns that id's subject. Values that later reach the subject through
 * publishUser flow to subscribers, and bindUser redraws the views on the main thread with each
 * one.
 */
package app.migration

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.UserProfile
import app.api.KeyedCache
import app.flow.subscribeTheme
import app.following.model.SimpleUserModel
import app.model2.ItemDetails
import app.post.images.application
import app.post.images.avatarThumb
import app.util.helpers.CommonHelpers
import com.milerix.app.R
import com.milerix.app.ui.base.user.UserProfileActivity
import androidx.core.view.isVisible

object UserCache {
    val UserStore get() = this

    /**
     * Every view part is optional: when view is null, no child is found and only the avatar is
     * drawn. ItemDetails fields map as description to username, thumbnail to avatar, url to
     * signature and title to wcaId. When avatarClickable is false, click listeners are neither set
     * nor cleared.
     */
    fun bindUserToViews(
        view: View?,
        user: ItemDetails,
        avatar: ImageView?,
        displayAt: Boolean,
        avatarClickable: Boolean,
        showVIP: Boolean,
        showVerify: Boolean,
    ) {
        val usernameText = view?.findViewById<View>(R.id.username) as? TextView
        if (usernameText != null) {
            usernameText.text = if (displayAt) {
                CommonHelpers.newBuilderWithChar('@').append(user.description).toString()
            } else {
                user.description
            }
        }
        if (avatar != null) {
            avatar.avatarThumb(user.thumbnail)
        }
        val vipImage = view?.findViewById<View>(R.id.vip) as? ImageView
        if (vipImage != null) {
            vipImage.isVisible = showVIP && (user.isEnabled)
        }
        val verifyImage = view?.findViewById<View>(R.id.verify) as? ImageView
        if (verifyImage != null) {
            verifyImage.isVisible = showVerify && (user.isVisible)
        }
        val signature = view?.findViewById<View>(R.id.signature) as? TextView
        if (signature != null) {
            signature.text = user.url
        }
        val wcaId = view?.findViewById<View>(R.id.wcaId) as? TextView
        if (wcaId != null) {
            // Shown only when showVerify is on and title has text. For example, an empty title
            // hides it even for a verified user.
            wcaId.visibility = if (showVerify && user.title.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            wcaId.text = user.title
        }
        if (avatarClickable) {
            view?.let { currentView ->
                currentView.setOnClickListener {
                    UserProfileActivity.start(currentView.context, user.id)
                }
            }
            avatar?.let { currentAvatar ->
                currentAvatar.setOnClickListener {
                    UserProfileActivity.start(currentAvatar.context, user.id)
                }
            }
        }
    }
    /**
     * In-memory cache by user id, filled by getUser and by the forceRefresh and no-stored-user
     * paths of observeUser.
     */
    @JvmField
    public val usersById: MutableMap<String, ItemDetails> = LinkedHashMap()

    /**
     * One serialized PublishSubject per user id, created on first use by subjectFor and never
     * removed.
     */
    @JvmField
    val subjectsByUser: MutableMap<String, io.reactivex.subjects.Subject<ItemDetails>> = LinkedHashMap()

    /**
     * Ids with a request in flight, so that requestListen does not start a second one for the same
     * id.
     */
    @JvmField
    val pendingUserIds: MutableList<String> = ArrayList()

    /**
     * The empty-id check comes after the lookups, so an empty id still reads the stored profile
     * before it returns an empty stream. Without forceRefresh, a known user starts no request. The
     * stream emits the stored user first, then whatever is published for that id.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeUser(userId: String, forceRefresh: Boolean):
            io.reactivex.Observable<ItemDetails> {
        val cached: ItemDetails? = usersById.get(userId)
        val storedUser: ItemDetails? =
            (cached) ?: (UserProfile(userId, true).current())
        if (userId.isEmpty()) return io.reactivex.Observable.empty<ItemDetails>()
        if ((storedUser != null) && !forceRefresh) return subjectFor(userId).startWith(storedUser)

        if ((storedUser != null) && forceRefresh) {
            val userStream = requestListen(userId).startWith(storedUser)
            return userStream.doOnNext(io.reactivex.functions.Consumer<ItemDetails> { usersById[userId] = it })
        }

        val placeholder =
            SimpleUserModel(
                userId,
                "",
                "",
                emptyList(), 1, false, 0, "", ""
            )
        val userStream = requestListen(userId).startWith(placeholder)
        return userStream.doOnNext(io.reactivex.functions.Consumer<ItemDetails> { if (it !== placeholder) usersById[userId] = it })
    }
    fun subjectFor(userId: String): io.reactivex.subjects.Subject<ItemDetails> {
        // The lock makes two callers asking for the same new id share one subject instead of each
        // creating their own.
        return synchronized(this) {
            subjectsByUser.get(userId) ?: run {
                io.reactivex.subjects.PublishSubject.create<ItemDetails>().toSerialized().also {
                    subjectsByUser[userId] = it
                }
            }
        }
    }

    fun publishUser(user: ItemDetails) {
        // Published values are dropped when no one has asked for that id's subject yet.
        subjectsByUser[user.id]?.onNext(user)
    }
    /**
     * The returned stream is the id's subject, not the request, so request results reach callers
     * only when they are published to it. The pending entry is cleared by the id of the emitted
     * user on success, and by the requested id on error.
     */
    fun requestListen(userId: String): io.reactivex.Observable<ItemDetails> {
        if (userId !in pendingUserIds) {
            pendingUserIds.add(userId)
            val disposable = UserProfile(userId, true).request()
                .doOnNext(io.reactivex.functions.Consumer<ItemDetails> { pendingUserIds.remove(it.id) })
                .doOnError(io.reactivex.functions.Consumer<Throwable> { pendingUserIds.remove(userId) })
                .subscribe()
            application.disposables.add(disposable)
        }
        return subjectFor(userId)
    }

    fun bindUser(
        userId: String,
        username: View?,
        avatar: ImageView?,
        displayAt: Boolean = false,
        avatarClickable: Boolean = true,
        showVIP: Boolean = true,
        showVerify: Boolean = true
    ): io.reactivex.disposables.Disposable {
        // Also promotes a disk copy into usersById and starts a fetch when there is none.
        val cached: ItemDetails? = getUser(userId)
        val stream =
            (if (cached != null) {
                bindUserToViews(
                    username,
                    cached,
                    avatar,
                    displayAt,
                    avatarClickable,
                    showVIP,
                    showVerify
                )
                // With a cached user, observeUser emits that same user first, and it was just
                // drawn. So skip(1) drops it and only later changes redraw.
                observeUser(userId, false).distinctUntilChanged().skip(1L)
            } else {
                observeUser(userId, false).distinctUntilChanged()
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // The caller owns the returned Disposable and must dispose it to stop redrawing these
        // views.
        return stream.subscribe(
            io.reactivex.functions.Consumer<ItemDetails> {
                bindUserToViews(
                    username,
                    it,
                    avatar,
                    displayAt,
                    avatarClickable,
                    showVIP,
                    showVerify
                )
            }
        )
    }

    fun getUser(userId: String): ItemDetails? {
        val cached: ItemDetails? = usersById[userId]
        val stored: ItemDetails? = cached ?: KeyedCache("users", userId, SimpleUserModel::class.java).read()
        if (stored == null) {
            // On a miss, the request's disposable goes to CommonHelpers.bindObserver with
            // SessionManager.instance. The method returns null right away rather than waiting.
            val disposable = requestListen(userId).subscribe()
            CommonHelpers.bindObserver(SessionManager.instance, disposable, "receiver\$0", "disposables", disposable)
        } else {
            usersById[userId] = stored
        }
        return stored
    }

    /**
     * Colours follow the theme through subscribeTheme, registered on disposer when one is given.
     * Sizes and font are set once.
     */
    fun applyTextStyle(
        transitionRoot: View,
        usernameSize: Float? = null,
        skipCustomFont: Boolean = false,
        signatureSize: Float? = null,
        disposer: io.reactivex.disposables.CompositeDisposable? = null,
    ) {
        val username = transitionRoot.findViewById<View>(R.id.username) as? TextView
        val vip = transitionRoot.findViewById<View>(R.id.vip) as? ImageView
        val verify = transitionRoot.findViewById<View>(R.id.verify) as? ImageView
        val signature = transitionRoot.findViewById<View>(R.id.signature) as? TextView
        val wcaId = transitionRoot.findViewById<View>(R.id.wcaId) as? TextView
        subscribeTheme(disposer) { val colors = this;
            username?.setTextColor(colors.primaryTextColor)
            signature?.setTextColor(colors.primaryTextColor)
            // These follow username's current colour and fall back to primaryTextColor only when there
            // is no username view.
            verify?.setColorFilter(username?.currentTextColor ?: colors.primaryTextColor)
            wcaId?.setTextColor(username?.currentTextColor ?: colors.primaryTextColor)
        }
        username?.apply {
            // The setter takes sp, but the getter used below returns pixels. At density 2, a
            // usernameSize of 16 gives 32 px.
            usernameSize?.let { textSize = it }
            if (!skipCustomFont) {
                typeface = try {
                    androidx.core.content.res.ResourcesCompat.getFont(
                        application,
                        com.milerix.app.R.font.quicksand_medium
                    )
                } catch (e: Exception) {
                    null
                }
            }
            // Icons are sized to 0.8 of the username's pixel text size: 32 px becomes 25 (25.6
            // truncated). This happens only when a username view exists, and after any new
            // usernameSize is applied.
            if (vip != null) {
                val params = vip.layoutParams
                params.width = (this@apply.textSize * 0.8).toInt()
                params.height = (this@apply.textSize * 0.8).toInt()
                vip.layoutParams = params
            }
            if (verify != null) {
                val params = verify.layoutParams
                params.width = (this@apply.textSize * 0.8).toInt()
                params.height = (this@apply.textSize * 0.8).toInt()
                verify.layoutParams = params
            }
        }
        signatureSize?.let { signature?.textSize = it }
    }
}
