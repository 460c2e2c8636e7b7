/*
 * Builds the editor part of a new post: a SocialEditText for text, mentions, topics and
 * algorithms, plus a three-column drag-and-drop grid of picked image paths. PostContentPresenter
 * holds the model; the view feeds it events such as AddInitTopic, RemoveImages and DragItem.
 * Bindings push derived values back to view updaters. The arguments from newInstance prefill a
 * topic and choose the mode, which decides whether the algorithm button and algorithm events are
 * used. buildConfig merges the model with what the editor holds at call time into a PostContent.
 */
package com.milerix.app.ui.feed.post

import app.store2.ViewModelState
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.milerix.app.R
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.milerix.app.widget.SocialEditText
import com.milerix.base.widget.DragDropSwipeRecyclerView
import core.app.base.BaseEvent
import app.flow.BaseFragment
import app.algorithm.AlgorithmList
import core.app.base.createSolidDrawable
import core.app.base.dpToPx
import app.dragdrop.DragDropAdapter
import core.app.base.dragdrop.listener.ItemSwipeListener
import core.app.base.eventClick
import core.app.base.setImageAccentColor
import app.flow.subscribeThemeDefault
import core.app.base.toObservable
import app.puzzle.type.PuzzleTypeDialog
import core.app.base.util.screen.screenWidth
import app.theme.ThemeManager
import core.app.main.dataKey
import core.app.main.dataKey1
import core.app.main.dataKey2
import app.event.AddAlgorithmEvent
import app.event.AddInitTopic
import app.event.DragItem
import core.app.main.event.ImageClick
import core.app.main.event.RemoveImages
import core.app.main.glide.getGlideManager
import app.feed.post.review.AddContentVisibilityUpdater
import app.feed.post.review.EditTextBinder
import app.feed.post.review.EmptyImagesCheck
import app.feed.post.review.ImageClickHandler
import app.feed.post.review.ImageCountMapper
import app.feed.post.review.ImageGridUpdater
import app.feed.post.review.ImagesMapper
import app.feed.post.review.ImagePickerOpener
import app.feed.post.review.LayoutUpdateScheduler
import app.feed.post.review.PostContent
import app.feed.post.review.PostContentModel
import app.feed.post.review.PostContentPresenter
import app.store2.BoundModelViewModel
import rxstore.binding.bindData
import rxstore.binding.bindWidgetAction
import rxstore.binding.disposeWith
import rxstore.binding.initAndCollectList
import rxstore.binding.initAndDispose
import rxstore.binding.initAndDisposeWith
import java.io.File

class PostContentFragment : BaseFragment<BoundModelViewModel<ViewModelState>, ViewModelState>() {

    companion object {
        /**
         * Stores id, topic and mode under dataKey, dataKey1 and dataKey2. initBindings reads id
         * and topic to prefill the editor, and mode is read lazily through the mode property.
         */
        fun newInstance(id: String, topic: String, mode: Int): PostContentFragment {
            return PostContentFragment().apply {
                arguments = Bundle().apply {
                    putString(dataKey, id)
                    putString(dataKey1, topic)
                    putInt(dataKey2, mode)
                }
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.fragment_post_content
    }

    override val viewModel: BoundModelViewModel<ViewModelState> get() {
        // Returns the same presenter instance declared below, so the base fragment, the bindings
        // and the view events all share one model.
        return presenter
    }

    /**
     * Side of one grid cell: screen width minus 16dp padding on each side, split into three.
     * Example: a 1080px screen at 3x density gives (1080 - 96) / 3 = 328px.
     */
    val itemSize by lazy {
        (screenWidth() - 16.dpToPx() * 2) / 3
    }

    /**
     * Milliseconds of the last focus gain of the editor, or -1 once it has stayed unfocused for a
     * second.
     */
    var focusTime = -1L

    override fun initBindings(root: View) {
        // Connects the add button to ImageClickHandler and ImagePickerOpener. The next block maps
        // the model to three view updaters, and EditTextBinder binds the editor; all are disposed
        // through disposables.
        presenter.initAndDisposeWith(disposables) {
            bindWidgetAction(
                ImageClickHandler(this@PostContentFragment),
                root.findViewById<ImageView>(R.id.add), ImagePickerOpener(this@PostContentFragment)
            )
        }
        presenter.initAndDispose(disposables) {
            bindData(EmptyImagesCheck.instance, AddContentVisibilityUpdater(this@PostContentFragment), null)
            bindData(ImageCountMapper.instance, LayoutUpdateScheduler(this@PostContentFragment), null)
            bindData(ImagesMapper.instance, ImageGridUpdater(this@PostContentFragment), null)
        }
        presenter.initAndCollectList {
            addBinding(EditTextBinder(this@PostContentFragment))
        }.disposeWith(disposables)
        // Only algorithm events with an empty caseId are inserted, and only when mode is 0; in
        // other modes the algorithm button is hidden too.
        val algorithmDisposable = toObservable(AddAlgorithmEvent::class.java).filter {
            it.caseId.isEmpty() && mode == 0
        }.subscribe {
            setAlgorithm(it.puzzle, it.finger)
        }
        disposables.add(algorithmDisposable)
        root.findViewById<SocialEditText>(R.id.content).subscribeEvents(disposables)
        // The add tile is sized itemSize by itemSize, one grid cell wide and high.
        root.findViewById<RelativeLayout>(R.id.addLayout).apply {
            val p = layoutParams
            p.width = itemSize
            p.height = itemSize
            layoutParams = p
        }
        root.findViewById<ImageView>(R.id.add).setImageDrawable(
            createSolidDrawable(
                ThemeManager.instance.getTheme().dividerColor, 4.dpToPx()
            )
        )
        root.findViewById<ImageView>(R.id.addImage).setImageAccentColor(
            ThemeManager.instance.getTheme().secondaryTextColor
        )
        // topic trigger
        val id = arguments?.getString(dataKey) ?: ""
        val topic = arguments?.getString(dataKey1) ?: ""
        // Prefill runs only when both id and topic are non-empty. Example: topic "#cube" puts
        // "#cube " in the editor with the caret after the space, registers a "#" mention with text
        // "cube", and sends AddInitTopic(id, "cube"). Topic "cube" gives the text "cube " and is
        // sent unchanged.
        if (id.isNotEmpty() && topic.isNotEmpty()) {
            root.findViewById<SocialEditText>(R.id.content).run {
                mentions.add(SocialEditText.MentionModel("#", topic.removePrefix("#")))
                setText("$topic ")
                setSelection("$topic ".length)
            }
            if (topic.firstOrNull() == '#') {
                presenter.events.onNext(AddInitTopic(id, topic.substring(1)))
            } else {
                presenter.events.onNext(AddInitTopic(id, topic))
            }
        }
    }

    class ImageViewHolder(itemView: View) : DragDropAdapter.DragDropViewHolder(itemView)

    /**
     * The adapter of the picked images, as the layout helpers see it.
     */
    interface PostContentAdapter {
        fun imageCount(): Int
    }

    /**
     * What the text binding of the editor works on: the fragment and its view.
     */
    class BindLayoutLambda(val fragment: PostContentFragment) {
        /**
         * Read through requireView on every access, so it throws when the fragment has no view.
         */
        val view: View
            get() = fragment.requireView()
    }

    /**
     * Inner class so it can reach the fragment's presenter and onViewEvent. Its items are file
     * paths of the picked images.
     */
    inner class ImageAdapter : DragDropAdapter<String, DragDropAdapter.DragDropViewHolder>(), PostContentAdapter {
        val fragment: PostContentFragment get() = this@PostContentFragment

        /**
         * The count is the adapter's own item list size, not the presenter model's.
         */
        override fun imageCount(): Int = items.size

        override fun createViewHolder(itemView: View): DragDropAdapter.DragDropViewHolder {
            return ImageViewHolder(itemView)
        }

        override fun createItemView(item: String, holder: DragDropAdapter.DragDropViewHolder, position: Int): View {
            // The holder's existing view is reused as the item view, unchanged.
            return holder.itemView
        }

        override fun onBindItem(item: String, holder: DragDropAdapter.DragDropViewHolder, position: Int) {
            holder.itemView.apply {
                with(findViewById<ImageView>(R.id.imageView)) {
                    // Each path is loaded from a local File, sized to 256 by 256 and
                    // center-cropped.
                    val request = context.getGlideManager().asImage().load(File(item))
                        .withOverrideSize(256, 256)
                        .withCenterCrop()
                    request.into(this)
                }
                setOnClickListener {
                    // A tap sends ImageClick with the path, view and bind-time position. The
                    // delete icon instead sends RemoveImages for that path straight to the
                    // presenter.
                    onViewEvent(BaseEvent(eventClick, ImageClick(item, holder.itemView, position)))
                }
                findViewById<ImageView>(R.id.delete).setOnClickListener {
                    presenter.events.onNext(RemoveImages(item))
                }
            }
        }
    }

    override fun View.initLayout() { val root = this
        root.findViewById<DragDropSwipeRecyclerView>(R.id.recyclerView).apply {
            // Three columns, with vertical scrolling turned off for the grid itself.
            setLayoutManager(object : GridLayoutManager(root.context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
        }.setAdapter(ImageAdapter())
        root.findViewById<DragDropSwipeRecyclerView>(R.id.recyclerView).apply {
            orientation = DragDropSwipeRecyclerView.Orientation.GRID_LIST_WITH_HORIZONTAL_SWIPING
            // Matches the layout manager's three columns, so the drag-drop view computes the same
            // grid.
            numOfColumnsPerRowInGridList = 3
            setDragListener(object : ItemSwipeListener<String> {
                override fun onDragStart(oldPosition: Int, position: Int, item: String) {
                }

                override fun onDragEnd(oldPosition: Int, position: Int, item: String) {
                    // Only the end of a drag is reported; DragItem passes the old and new
                    // positions to the presenter.
                    presenter.events.onNext(DragItem(oldPosition, position))
                }
            })
        }
        // Applies the theme's colors to the editor and labels. Mode 0 gives the editor a solid
        // divider-colored background and colors the algorithm button; any other mode makes the
        // background transparent and hides the button.
        subscribeThemeDefault(action = {
            root.findViewById<SocialEditText>(R.id.content).setTextColor(primaryTextColor)
            root.findViewById<SocialEditText>(R.id.content).setHintTextColor(secondaryTextColor)
            root.findViewById<TextView>(R.id.addContent).setTextColor(primaryTextColor)
            if (mode == 0) {
                root.findViewById<SocialEditText>(R.id.content).background =
                    createSolidDrawable(dividerColor, 2.dpToPx())
                root.findViewById<TextView>(R.id.algorithm).setTextColor(primaryTextColor)
            } else {
                root.findViewById<SocialEditText>(R.id.content).setBackgroundColor(Color.TRANSPARENT)
                root.findViewById<TextView>(R.id.algorithm).visibility = View.GONE
            }
        })
        root.findViewById<SocialEditText>(R.id.content).run {
            isHorizontalScrollBarEnabled = false
            setSingleLine(false)
            // Clears any focus the editor holds as the layout is set up.
            clearFocus()
            // remember when the editor gained focus; reset a second after it loses focus
            setOnFocusChangeListener { view, b ->
                if (b) {
                    focusTime = System.currentTimeMillis()
                } else {
                    view.postDelayed({
                        // Checked again after the delay, so refocusing within that second keeps
                        // the newer focusTime.
                        if (!view.hasFocus()) focusTime = -1
                    }, 1000L)
                }
            }
        }
        root.findViewById<TextView>(R.id.algorithm).setOnClickListener {
            // The chosen puzzle type is passed to CreateAlgorithmActivity with empty strings and
            // every flag false.
            PuzzleTypeDialog.showPuzzleTypeDialog(requireContext()) {
                CreateAlgorithmActivity.start(requireContext(), it, "", "", false, false, false, false, false)
            }
        }
    }

    val presenter = PostContentPresenter()

    private val mode: Int by lazy {
        // Missing arguments give mode 0, the mode that shows the algorithm button.
        arguments?.getInt(dataKey2) ?: 0
    }

    fun setAlgorithm(position: Int, algorithm: AlgorithmList) {
        // Returns without effect when the fragment has no view, so a late event cannot reach a
        // destroyed layout.
        val v = view ?: return
        v.findViewById<SocialEditText>(R.id.content)?.insertAlgorithm(position, algorithm)
    }

    fun buildConfig(): PostContent {
        // Text, images and the topic and user maps come from the presenter's model. Topics, users
        // and algorithms are read from the editor at call time, so this needs a live view;
        // requireView throws otherwise.
        val model = presenter.currentModel() as PostContentModel
        val socialContent = requireView().findViewById<SocialEditText>(R.id.content)
        return PostContent(
            model.content,
            model.images,
            model.topicMap,
            model.userMap,
            socialContent.getTopics(true),
            socialContent.getUsers(true),
            socialContent.algorithms
        )
    }
}
