/*
 * Runs a chat screen whose list model is RoomMessagesSource and whose send button turns the typed
 * text into a room message. A send click drops empty text, clears the field and hides the
 * keyboard. It then writes the message to Firestore, posts it locally as LocalMessageAdded, and
 * schedules ScrollToBottomRunnable. The fragment must also be a RoomMessageFragment, because the
 * send path and RoomMessagesSource both cast to it.
 */
package app.chat.ui

import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.app.R
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.jakewharton.rxbinding2.view.clicks
import app.feed.list.BaseListFragment
import app.feed.list.rootModel
import app.room.ui.RoomMessageFragment
import app.chat.message.TimeItemViewModel
import app.chat.message.TipViewBinder
import app.chat.message.TipViewModel
import app.chat.message.TextViewBinder
import app.chat.message.TimeMessageDelegate
import app.chat.message.RoomTimeViewBinder
import app.chat.message.RoomTimeViewModel
import app.event.LocalMessageAdded
import app.event.RoomController
import app.binding.bindData
import app.binding.initAndDispose
import app.flow.createSolidDrawable
import app.flow.documentRef
import app.flow.dpToPx
import app.flow.hideKeyboard
import app.flow.subscribeThemeDefault
import app.flow.postEvent
import app.flow.setDocumentData
import app.flow.setImageAccentColor
import app.flow.reflectFields
import app.store.list.ItemBinder
import app.store.list.ItemViewModel
import app.store.list.ListSource
import app.storage.IdGenerator
import app.api.ChangesToList
import app.remote.model.TypedItem
import message.model.MessageModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

abstract class ChatFragment : BaseListFragment<ListSource>() {

	companion object {
		/**
		 * NearEndFilter uses this value, 0, as the last visible position when the layout manager
		 * is not a LinearLayoutManager.
		 */
		const val DEFAULT_DELAY = 0 
	}

	/**
	 * Callers cast the result straight to ImageView or EditText, so the layout must contain
	 * R.id.send and R.id.editText; a null result throws.
	 */
	abstract fun findViewById(id: Int): View?

	/**
	 * Views findViewById has already looked up, by id, while the layout exists.
	 */
	protected val foundViews = HashMap<Int, View>()

	/**
	 * Forgets the views of the destroyed layout.
	 */
	fun clearFindViewByIdCache() = foundViews.clear()

	override fun initData(layout: View) {
		super.initData(layout)

		recyclerView.layoutManager = LinearLayoutManager(context)

		subscribeThemeDefault {
			(findViewById(R.id.send) as ImageView).setImageAccentColor(primaryColor)
			(findViewById(R.id.editText) as EditText).background = createSolidDrawable(deepSecondaryColor, dpToPx(4))
			(findViewById(R.id.editText) as EditText).setTextColor(primaryColor)
		}
	}

	override fun initListeners(layout: View) {
		super.initListeners(layout)

		// By their types, the count from ItemCountGetter feeds NearEndFilterMapper, and the counts
		// that filter lets through reach ScrollAction.
		rootModel.initAndDispose(disposables) {

			bindData( ItemCountGetter, ScrollAction(this@ChatFragment),

					NearEndFilterMapper(this@ChatFragment))

		}
	}

	/**
	 * The text is read in map before ChatEventHandler mode 0 clears the field, so clearing does
	 * not empty the value passed along.
	 */
	override fun View.initLayout() {
		disposables.add(
				(this@ChatFragment.findViewById(R.id.send) as ImageView).clicks()
						.map {
							(this@ChatFragment.findViewById(R.id.editText) as EditText).text.toString()
						}
						.filter(NonEmptyFilter)
						.doOnNext(ChatEventHandler(0, this@ChatFragment))
						.doOnNext { data ->
							this@ChatFragment as RoomMessageFragment
							// With no current room nothing is sent; with no signed-in user nothing
							// is written or posted locally, since message stays null.
							val room = RoomController.room
							if (room != null) {
								val roomId = room.id
								val userId = FirebaseAuth.getInstance().uid
								var message: MessageModel? = null
								if (userId != null) {
									val messageId = IdGenerator.newId()
									message = MessageModel(messageId, roomId, data, userId, 0, Timestamp.now(), emptyList(), emptyMap())
									// The write is subscribed without waiting for it to finish, so
									// the local echo below is posted as soon as the write starts,
									// and a failed write is not reported here.
									documentRef("rooms").document(roomId).collection("messages")
											.document(messageId)

											.setDocumentData(reflectFields(message)).subscribe()
								}
								// Show the sent message locally right away
								if (message != null) {
									postEvent(LocalMessageAdded(TypedItem(message, 1, true)))
								}
							}
						}.doOnNext(ChatEventHandler(1, this@ChatFragment))
						.subscribe())
	}

	/**
	 * The checks run in order, and any view model that is not one of the three listed types is
	 * drawn with TextViewBinder.
	 */
	override fun createItemBinder(viewModel: ItemViewModel<*>): ItemBinder<*> {
		return when (viewModel) {
			is RoomTimeViewModel -> RoomTimeViewBinder()
			is TipViewModel -> TipViewBinder()
			is TimeItemViewModel -> TimeMessageDelegate()
			else -> TextViewBinder()

		}
	}

	override fun createModel(): ListSource {
		return RoomMessagesSource(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearFindViewByIdCache()
	}

	private class ChatEventHandler(private val mode: Int, private val owner: Any) : Consumer<String> {
		override fun accept(data: String) {
			when (mode) {
				0 -> {
					(owner as ChatFragment).apply {
						(findViewById(R.id.editText) as EditText).setText("")

						activity?.hideKeyboard()


					}

				}

				1 -> {

					(owner as ChatFragment).apply {

						// Handler() binds to the calling thread's looper, so the runnable runs 250
						// ms later on the thread that delivered the click.
						Handler().postDelayed(ScrollToBottomRunnable(this), 250)

					}

				}

				else -> throw NullPointerException()
			}

		}
	}

	/**
	 * Only the empty string is rejected; text made only of spaces passes and is sent.
	 */
	private object NonEmptyFilter : Predicate<String> {
		override fun test(s: String): Boolean {
			return s.isNotEmpty()
		}
	}
}
