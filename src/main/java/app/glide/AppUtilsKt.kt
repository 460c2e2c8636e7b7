/*
 * Gathers top-level helpers that screens and the data layer call directly: MaterialDialog prompts,
 * Glide image loading, MPAndroidChart and Chip styling, and ObjectBox access. buildSchema declares
 * the database model and registers one entity info per model entity. The Box and SyncRepository
 * extensions then read and write that store. The upserts find a row through a key property, apply
 * an update block and put the row back. Visual helpers read colours from ThemeManager, and dialogs
 * route button and selection results through handler objects instead of inline lambdas. No state
 * is held here beyond what those singletons and the store keep.
 */
@file:JvmName("AppUtilsKt")

package app.glide

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.migration.SessionManager
import app.post.image.PostImageViewModel as GalleryPostItem
import app.review.post.detail.ReviewViewModel as SinglePostItem
import app.post.error.PostErrorItem as TextPostItem
import app.feed.comment.CommentPresenter
import app.dialog.CreateTagAction
import app.dialog.DiscardEntryHandler
import app.dialog.DoNotRemindAction
import app.dialog.InvokeActionHandler
import app.dialog.NoOpEntryHandler
import app.dialog.PromptInputObservable
import app.dialog.TagSelectionHandler
import app.event.Setting
import app.event.InputRange
import app.event.UpdateAllSimpleSolves as SyncEvent
import app.cube.cmll.CubeCodec
import app.algorithm.AlgorithmJsonNote
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmDataDao
import app.algorithm.dao.EntityDao
import app.algorithm.dao.SyncDao.SyncHelper
import app.algorithm.dao.SyncRepository
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.CaseStatsKey
import app.post.images.ActionClickListener
import app.post.images.ChipStyleBinder
import app.event.ui.ColorSelectHandler
import app.post.images.DataEvent
import app.post.images.DelayedNotifyTransformer
import app.post.images.DialogLoadingTransformer
import app.post.images.ErrorEvent
import app.event.ui.FollowColorSelectHandler
import app.event.ui.FollowThemeHandler
import app.post.images.GlideRequestListener
import app.post.images.LineChartStyler
import app.post.images.LoadingEvent
import app.post.images.LoadingStateTransformer
import app.post.images.NegativeAwareFormatter
import app.post.images.PlanPickerClickListener
import app.post.images.PremiumClickHandler
import app.post.images.ShowPostProduction
import app.post.images.ThumbImageLoader
import app.event.ui.TransparentColorSelectHandler
import app.event.ui.TransparentFollowThemeHandler
import com.milerix.base.base.BaseApplication.Companion.context as appContext
import app.box.meta.AlgorithmCaseInfo
import app.box.meta.AlgorithmCaseStatusInfo
import app.box.meta.AlgorithmDataInfo
import app.box.meta.AlgorithmGroupInfo
import app.box.meta.AlgorithmNoteInfo
import app.box.meta.AlgorithmSessionInfo
import app.box.meta.AlgorithmTagInfo
import app.box.meta.ColorTemplateInfo
import app.box.meta.CompetitionInfo
import app.box.meta.FollowingInfo
import app.box.meta.JournalInfo
import app.box.meta.KeyedEntity
import app.box.meta.LikeActionInfo
import app.box.meta.ScrambleInfo
import app.box.meta.SessionInfo
import app.box.meta.SolutionInfo
import app.box.meta.SolveInfo
import app.box.meta.BriveRiaInfo
import app.box.meta.UnknownSyncDataInfo
import app.box.meta.VersionEntity
import app.box.meta.VersionInfo
import app.box.meta.VersionInfo2
import app.box.meta.StoreManager.boxFor as store
import app.model.KeyedValue as SyncResult
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.color.ColorPalette
import com.afollestad.materialdialogs.color.colorChooser
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.util.Util
import com.milerix.app.R
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmCaseStatus
import com.milerix.app.box.AlgorithmData
import com.milerix.app.box.AlgorithmNote
import com.milerix.app.box.AlgorithmTag
import com.milerix.app.box.Solve
import com.milerix.app.box.BriveRia
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.storage.StorageReference
import app.algorithm.AlgorithmList as Formula
import app.algorithm.TypeAFinger as Newline
import app.algorithm.NoteItem as NoteData
import app.algorithm.NoteItem
import app.algorithm.ColorFingerItem as TagItem
import app.algorithm.AlgorithmItem as Token
import app.algorithm.KeySlot as Turn
import app.algorithm.CustomFinger as Twist
import app.theme.ThemeManager
import app.flow.dpToPx
import app.flow.storageRef
import app.flow.subscribeThemeDefault
import app.cube.base.Twist as PuzzleModel
import app.cube.model2.CubeStructure
import app.puzzle.algorithm.AlgorithmParser
import app.api.StoragePath as StoredFile
import app.flow.getStringRes
import app.flow.thumbStorageRef
import app.viewer.ImageViewer
import app.viewer.ImageViewerBuilderData
import io.objectbox.Box
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder
import io.objectbox.Property
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.remote.model.VersionedModel
import app.model.topic.PostModel
import app.model.topic.TopicModel
import top.defaults.drawabletoolbox.DrawableBuilder
import unnamed.EmptyConsumer
import unnamed.NoOpDialogAction
import unnamed.NoOpEventHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

/**
 * Opens a full-screen gallery starting at startIndex with the status bar left visible, loading
 * every item through ThumbImageLoader. The viewer is constructed before the emptiness check, so an
 * empty list builds it, shows nothing and only logs a warning.
 */
fun showImageViewer(context: Context, images: List<Any>, views: List<ImageView>, startIndex: Int) {
    val builder = ImageViewerBuilderData<Any>(images, ThumbImageLoader)
    builder.startPosition = startIndex
    builder.hideStatusBar = false
    val imageViewer = ImageViewer(context, builder)
    if (builder.images.isNotEmpty()) {
        val dialog = imageViewer.dialog
        // The flag is set on the wrapper before its inner Android dialog is shown, so it is in
        // place when the dialog opens.
        dialog.animateOpen = true
        dialog.dialog.show()
    } else {
        Log.w("ImageViewer", "Images list cannot be empty! Viewer ignored.")
    }
}

/**
 * compose applies DialogLoadingTransformer once, when this chain is assembled, and binds it to the
 * given context.
 */
fun <T> Observable<T>.composeLoadingWithContext(context: Context): Observable<T> {
    return compose(DialogLoadingTransformer<T>(context))
}

/**
 * Callers that pass nothing get tier 0, which is what composeLoadingWithDefault relies on.
 */
fun <T> Observable<T>.composeLoading(handleTier: Int = 0): Observable<T> {
    return compose(LoadingStateTransformer<T>(handleTier))
}

/**
 * The loading state with the default handle tier.
 */
fun <T> Observable<T>.composeLoadingWithDefault(): Observable<T> = composeLoading()

/**
 * Theme colours are applied by LineChartStyler through subscribeThemeDefault, which receives the
 * caller's disposables container, possibly null. The remaining calls fix grid, description, touch,
 * zoom, legend and axis options.
 */
fun setupLineChart(chart: LineChart, disposables: CompositeDisposable?) {
    subscribeThemeDefault(disposables, LineChartStyler(chart))

    // 禁用网格
    chart.setDrawGridBackground(false)

    // 设置描述标签
    val description = Description()
    // With an empty description text, the chart draws no corner description label.
    description.text = ""
    chart.description = description

    // 触摸缩放
    chart.setTouchEnabled(true)
    // Scaling is on, and the pinch zoom set below lets both axes scale together in one two-finger
    // gesture.
    chart.setScaleEnabled(true)

    // 设置图例标签
    chart.legend.textSize = 12f

    // 设置图例字体
    chart.legend.typeface = try {
        // getFont can throw when the font resource cannot be loaded. The catch turns that into a
        // null typeface instead of aborting setup, and the same guarded load is repeated for the x
        // axis and the left axis.
        ResourcesCompat.getFont(appContext, R.font.quicksand_medium)
    } catch (e: Exception) {
        // 字体加载失败时忽略
        null
    }

    // 手势缩放
    chart.setPinchZoom(true)

    // 设置坐标轴标签
    val xAxis = chart.xAxis
    // Dashes are 10 long with 10 gaps and no phase offset; the left axis uses the same pattern so
    // both grids match.
    xAxis.enableGridDashedLine(10f, 10f, 0f)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    // Keeps the first and last x labels inside the chart bounds instead of letting them be clipped
    // at the edges.
    xAxis.setAvoidFirstLastClipping(true)
    xAxis.textSize = 12f

    // 设置坐标轴字体
    xAxis.typeface = try {
        ResourcesCompat.getFont(appContext, R.font.quicksand_medium)
    } catch (e: Exception) {
        // 字体加载失败时忽略
        null
    }

    // 设置左侧Y轴
    val axisLeft = chart.axisLeft
    axisLeft.setDrawLimitLinesBehindData(false)
    axisLeft.enableGridDashedLine(10f, 10f, 0f)
    // Pinning the minimum at 0 keeps the left axis starting at zero rather than at the smallest
    // data value.
    chart.axisLeft.axisMinimum = 0f
    axisLeft.textSize = 12f

    // 设置左侧Y轴字体
    axisLeft.typeface = try {
        ResourcesCompat.getFont(appContext, R.font.quicksand_medium)
    } catch (e: Exception) {
        // 字体加载失败时忽略
        null
    }

    // 设置左侧Y轴格式化工具
    axisLeft.valueFormatter = NegativeAwareFormatter()

    // 设置图例样式
    chart.legend.form = Legend.LegendForm.SQUARE

    // 隐藏右侧Y轴
    chart.axisRight.isEnabled = false
}

/**
 * Loads an image from a local path, a storage path string, a StorageReference or a StoredFile,
 * adding a thumbnail request when one can be derived. A String naming an existing file loads that
 * File with no thumbnail. A String that is not an existing file is treated as a storage path and
 * gets both storageRef and thumbStorageRef. Any other type goes to Glide unchanged with no
 * thumbnail.
 */
fun loadImageInto(imageView: ImageView, url: Any, complete: () -> Unit) {
    val thumbnailPath: StorageReference? = when {
        url is String -> if (!File(url).exists()) url.thumbStorageRef() else null
        // For a StorageReference, the thumbnail comes from its path, while the full image loads
        // from the reference itself through the else branch of loadSource.
        url is StorageReference -> url.path.thumbStorageRef()
        url is StoredFile -> url.path.thumbStorageRef()
        else -> null
    }

    val loadSource: Any = when {
        url is String -> if (!File(url).exists()) url.storageRef() else File(url)
        url is StoredFile -> url.path.storageRef()
        else -> url
    }

    // Both requests decode as Bitmap. The thumbnail is a separate nested request, so Glide can
    // show it until the full source finishes.
    val loadBuilder = when {
        thumbnailPath != null -> {
            imageView.context.getGlideManager().asBitmap().load(loadSource)
                .thumbnail(imageView.context.getGlideManager().asBitmap().load(thumbnailPath))
        }

        else -> {
            imageView.context.getGlideManager().asBitmap().load(loadSource)
        }
    }
    // The listener receives the original url, not the resolved load source, together with
    // complete.
    loadBuilder.listener(GlideRequestListener(url, complete)).into(imageView)
}

/**
 * Logs under a fixed tag and returns Log.d's result, which is the number of bytes written.
 */
fun logDebug(message: String): Int {
    return Log.d("AppOpenManager", message)
}

/**
 * Colour falls back in order: first the note's own colour, then the user's default note colour
 * setting, then the theme primary colour read at call time.
 */
fun AlgorithmNote.toNoteData(): NoteItem {
    val color = this.color ?: Setting.noteColor.get()
    return NoteItem(
        this.sid,
        this.note,
        this.description,
        this.puzzle,
        color ?: ThemeManager.theme.primaryColor
    )
}

/**
 * Creates a small themed text chip. Theme colours are read once at creation; nothing here
 * subscribes to theme changes, unlike createAlgorithmChip. onClick may be null and is passed to
 * ActionClickListener as it is.
 */
fun createTextChip(
    postChip: Context,
    content: String,
    onClick: (() -> Unit)?
): Chip {
    return Chip(postChip, null).apply {
        text = content
        setTextColor(ThemeManager.theme.primaryTextColor)
        textSize = 12f
        // Turning this off stops the chip from padding itself out to the Material minimum touch
        // target, so it stays as small as its text.
        setEnsureMinTouchTargetSize(false)
        setOnClickListener(ActionClickListener(onClick))

        // 设置背景颜色
        chipBackgroundColor = ColorStateList.valueOf(ThemeManager.theme.dividerColor)
    }
}

/**
 * ObjectBox put inserts a row when the entity's ObjectBox id is 0 and overwrites the row with that
 * id otherwise.
 */
fun <T : KeyedEntity> EntityDao<T>.addItem(data: T) {
    this.box.put(data)
}

/**
 * Static-call form of addItem. Without the JvmName, it would have the same JVM signature as the
 * extension above.
 */
@JvmName("addItemTo")
fun <T : KeyedEntity> addItem(dao: EntityDao<T>, data: T) = dao.addItem(data)

/**
 * The dialog shows only while the setting reads true, and the cast throws if the stored value is
 * not a Boolean. The checkbox toggle goes to DoNotRemindAction, and the positive button gets a
 * no-op handler.
 */
fun showAddAlgorithmTipsDialog(context: Context) {
    if (Setting.AddAlgorithmTipsSetting.pref.read() as Boolean) {
        MaterialDialog(context, ModalDialog).apply {
            title(R.string.tips)
            message(R.string.add_algorithm_tips)
            checkBoxPrompt(R.string.do_not_remind_again, onToggle = DoNotRemindAction)
            positiveButton(click = NoOpEntryHandler)
        }.show()
    }
}

/**
 * Shows a colour picker over the primary palette and its sub-palette, with custom ARGB input
 * allowed, and returns the already shown dialog. The chosen colour reaches the callback through
 * ColorSelectHandler.
 */
fun showColorDialog(context: Context, color: (Int) -> Unit): MaterialDialog {
    val dialog = MaterialDialog(context, ModalDialog).apply {
        title(R.string.color)
        colorChooser(
            ColorPalette.Primary,
            ColorPalette.PrimarySub,
            allowCustomArgb = true,
            selection = ColorSelectHandler(color)
        )
        positiveButton(click = EmptyConsumer.ZERO)
        negativeButton(click = EmptyConsumer.ONE)
    }
    dialog.show()
    return dialog
}

/**
 * Uses msg as the body. The action is attached only to the positive button, through
 * InvokeActionHandler together with msg. The negative button gets DiscardEntryHandler, and the
 * dialog is not returned.
 */
fun showDeleteDialog(context: Context, msg: String, action: () -> Unit) {
    MaterialDialog(context, ModalDialog).apply {
        title(R.string.delete)
        message(text = msg)
        positiveButton(R.string.delete, click = InvokeActionHandler(msg, action))
        negativeButton(click = DiscardEntryHandler)
    }.show()
}

/**
 * Same picker as showColorDialog, plus a neutral follow-theme button. FollowColorSelectHandler and
 * FollowThemeHandler wrap the same callback, so a picked colour and the follow-theme choice both
 * arrive through one function.
 */
fun showFollowColorDialog(context: Context, color: (Int) -> Unit): MaterialDialog {
    val dialog = MaterialDialog(context, ModalDialog).apply {
        title(R.string.color)
        colorChooser(
            ColorPalette.Primary,
            ColorPalette.PrimarySub,
            allowCustomArgb = true,
            selection = FollowColorSelectHandler(color)
        )
        neutralButton(R.string.follow_theme, click = FollowThemeHandler(color))
        positiveButton(click = NoOpDialogAction.first)
        negativeButton(click = NoOpDialogAction.second)
    }
    dialog.show()
    return dialog
}

/**
 * The same dialog for a caller that takes the picked colour as the block's receiver.
 */
fun Context.showFollowColorDialog(color: Int.(Int) -> Unit): MaterialDialog = showFollowColorDialog(this) { it.color(it) }

/**
 * Adds an alpha selector to the picker, so picked values can carry transparency. Selection and
 * follow-theme go through the Transparent handlers, which receive the same callback.
 */
fun showFollowTransparentColorDialog(context: Context, color: (Int) -> Unit): MaterialDialog {
    val dialog = MaterialDialog(context, ModalDialog).apply {
        title(R.string.color)
        colorChooser(
            ColorPalette.Primary,
            ColorPalette.PrimarySub,
            allowCustomArgb = true,
            showAlphaSelector = true,
            selection = TransparentColorSelectHandler(color)
        )
        neutralButton(R.string.follow_theme, click = TransparentFollowThemeHandler(color))
        positiveButton(click = NoOpEventHandler.PRIMARY)
        negativeButton(click = NoOpEventHandler.SECONDARY)
    }
    dialog.show()
    return dialog
}

/**
 * Observable.create defers PromptInputObservable until subscription, and each new subscriber runs
 * its subscribe logic again.
 */
fun showInputDialog(
    context: Context,
    title: String,
    content: String,
    showRemark: Boolean,
    inputRange: InputRange,
): Observable<String> {
    return Observable.create(PromptInputObservable(context, title, showRemark, content, inputRange))
}

/**
 * Lets the user pick from all non-deleted BriveRia rows, ordered by creation time, with the ids in
 * tagIds pre-selected. The store query runs synchronously on the calling thread. Selection and the
 * add button go through handlers that receive the same tags list, pre-selected indices and
 * onSuccess.
 */
fun showSolveTags(
    context: Context,
    tagIds: List<String>,
    onSuccess: (List<BriveRia>) -> Unit,
) {
    val builder = SessionManager.store.boxFor(BriveRia::class.java).query()
    builder.equal(BriveRiaInfo.deleted, false)
    builder.order(BriveRiaInfo.created, 1)
    val tags = builder.build().find()
    // Turns ids into positions in tags. For example, tags [t1, t2, t3] with tagIds [t3, t1] give
    // [0, 2]. Ids with no non-deleted tag are dropped by the filter. Duplicate ids still give each
    // index once, because the walk is over tags.
    val list = tags.mapIndexed { index: Int, tag: BriveRia ->
        if (tagIds.contains(tag.sid)) index else -1
    }.filter { it >= 0 }
    MaterialDialog(context, ModalDialog).apply {
        title(R.string.tags)
        listItemsMultiChoice(
            items = tags.map { it.name },
            initialSelection = list.toIntArray(),
            allowEmptySelection = true,
            selection = TagSelectionHandler(context, tags, list, onSuccess)
        )
        // Positive and negative buttons carry no click handlers of their own.
        positiveButton()
        negativeButton()
        neutralButton(R.string.add, click = CreateTagAction(context, tags, list, onSuccess))
    }.show()
}

/**
 * Appends DelayedNotifyTransformer with the message and a delay in milliseconds.
 */
fun <T> Observable<T>.successToast(message: String, delayMs: Long): Observable<T> {
    return compose(DelayedNotifyTransformer<T>(message, delayMs))
}

/**
 * Maps a tag entity to its list item field by field. A null stored colour becomes the theme
 * primary colour read at call time.
 */
fun AlgorithmTag.toTagData(): TagItem {
    return TagItem(
        this.sid,
        this.puzzle,
        this.name,
        this.remark,
        this.algorithm,
        this.serialization,
        this.color ?: ThemeManager.theme.primaryColor
    )
}

/**
 * Picks the presenter from the post type: 1 gives SinglePostItem, 0, 2 and 5 give GalleryPostItem,
 * and any other type gives TextPostItem, which ignores showPostType. isPermanentNumberColor is
 * true only for LoadingEvent.
 */
fun PostModel.toViewModel(showPostType: DataEvent): CommentPresenter<*> {
    val isPermanentNumberColor = showPostType == LoadingEvent
    // A post with no topics is never VIP. With topics, a ShowPostProduction view marks it VIP only
    // when its productionId is not among them, and every other view marks it VIP. For example,
    // topics [p1] under a ShowPostProduction with productionId p1 give false, and with p2 give
    // true.
    val isVip = if (topics.isNotEmpty()) {
        if (showPostType is ShowPostProduction) {
            !topics.contains(showPostType.productionId)
        } else {
            true
        }
    } else {
        false
    }
    return when (this.type) {
        // The two constructors take the flags in different positions: isVip is second here but
        // third for GalleryPostItem, so edits must follow each parameter list.
        1 -> SinglePostItem(this, isVip, showPostType == ErrorEvent, isPermanentNumberColor)
        0, 2, 5 -> GalleryPostItem(this, isPermanentNumberColor, isVip, showPostType == ErrorEvent)
        else -> TextPostItem(this)
    }
}

fun <T, M> SyncRepository<T, M>.ensureValid(
    data: SyncResult<T>,
): SyncResult<T> where T : VersionEntity, T : KeyedEntity, M : VersionedModel {
    return data
}

/**
 * Finds the row whose sidProperty equals id, or starts a new entity with that sid, then applies
 * action and stores it. newEntity() runs on every call, even when a row is found and the new
 * instance is discarded.
 */
fun <T : KeyedEntity> EntityDao<T>.updateById(id: String, action: T.() -> Unit): T {
    return box.updateWithQuery(newEntity(), sidProperty, id, action)
}

/**
 * Static-call form of the Box extension below. Without the JvmName, both would have the same JVM
 * signature.
 */
@JvmName("updateWithQueryIn")
fun <T : KeyedEntity> updateWithQuery(box: Box<T>, value: T, key: Property<T>, primary: String, update: T.() -> Unit): T = box.updateWithQuery(value, key, primary, update)

/**
 * Get-or-create by key. The row findFirst returns for key equal to primary is updated in place; if
 * none exists, value is used with its sid set to primary. The update block runs before put, so the
 * stored row includes it, and the returned object is the one that was put. Other rows under the
 * same key are left untouched.
 */
fun <T : KeyedEntity> Box<T>.updateWithQuery(
    value: T,
    key: Property<T>,
    primary: String,
    update: T.() -> Unit,
): T {
    val builder = query()
    builder.equal(key, primary)
    // For a new row, only sid is set before the update block; every other field keeps what value
    // already held.
    val item = builder.build().findFirst() ?: value.also { it.sid = primary }
    item.update()
    put(item)
    return item
}

/**
 * Overwrites the content fields of an algorithm row and stamps updated with the current wall-clock
 * time in milliseconds. The ObjectBox id, created, status and deleted keep whatever values the
 * object already has.
 */
fun AlgorithmData.fillDataFields(
    id: String,
    sessionId: String,
    caseId: String,
    algorithm: String,
    serialization: String,
    tags: List<String>,
    notes: List<String>,
    allowDelete: Boolean,
    importId: String,
    remark: String,
) {
    this.sid = id
    this.sessionId = sessionId
    this.caseId = caseId
    this.algorithm = algorithm
    this.serialization = serialization
    this.tags = tags
    this.allowDelete = allowDelete
    this.importId = importId
    this.remark = remark
    this.notes = notes
    this.updated = System.currentTimeMillis()
}

/**
 * Copies an imported JSON note into an entity. Unlike AlgorithmNote.updateFrom, it leaves color
 * unchanged, so the entity keeps whatever colour it already had.
 */
fun updateNote(entity: AlgorithmNote, note: AlgorithmJsonNote) {
    entity.sid = note.id
    entity.note = note.note
    entity.description = note.description
    entity.puzzle = note.puzzle
    entity.updated = System.currentTimeMillis()
}

/**
 * Copies every editable field, colour included, from a list item back into the entity and stamps
 * updated with the current time in milliseconds.
 */
fun AlgorithmNote.updateFrom(note: NoteData) {
    this.sid = note.id
    this.note = note.note
    this.description = note.description
    this.color = note.color
    this.puzzle = note.puzzle
    this.updated = System.currentTimeMillis()
}

/**
 * Always includes the session statistics event. A case statistics event is added only when the
 * solve has a case id and findCaseName finds that case. An empty or unknown case id gives the
 * single session event.
 */
fun Solve.buildSolveEvents(): List<Any> {
    if (algorithmCaseId.isNotEmpty()) {
        val name = findCaseName()
        if (name != null) {
            return listOf(
                SyncEvent(SessionStatisticsKey(sessionId)),
                SyncEvent(CaseStatsKey(sessionId, name))
            )
        }
    }
    return listOf(SyncEvent(SessionStatisticsKey(sessionId)))
}

/**
 * Declares the AlgorithmNote entity. Each entity and property carries an id paired with a fixed
 * uid, and lastPropertyId repeats the pair of the highest property, here deleted. Property ids
 * need not be listed in order or be contiguous. An id once used is not reused, and a new property
 * takes an id above lastPropertyId, which is raised with it.
 */
fun buildEntityAlgorithmNote(modelBuilder: ModelBuilder) {
    val entity = modelBuilder.entity("AlgorithmNote")
    entity.id(22, 3633511052174465365L).lastPropertyId(10, 7404806433612844202L)
    entity.property("id", 6).id(1, 4110641391356642047L).flags(1)
    entity.property("sid", 9).id(2, 7095338587273743097L).flags(2080).indexId(18, 3805271920253841420L)
    entity.property("note", 9).id(3, 2874130385207574748L)
    entity.property("description", 9).id(4, 2305933293356393213L)
    entity.property("puzzle", 5).id(9, 7521773389648413135L).flags(4)
    entity.property("color", 5).id(6, 6298421957040758122L).flags(2)
    entity.property("status", 5).id(7, 476366713884438582L).flags(4)
    entity.property("updated", 6).id(8, 1934852635561636235L).flags(4)
    entity.property("deleted", 1).id(10, 7404806433612844202L).flags(4)
    entity.entityDone()
}

/**
 * buildSchema calls this between Solve and Version. deleted is indexed in addition to sid, and
 * lastPropertyId matches competitions, the highest id.
 */
fun buildEntitySession(modelBuilder: ModelBuilder) {
    val entity = modelBuilder.entity("Session")
    entity.id(2, 6224934563160007095L).lastPropertyId(22, 9185032641350887645L)
    entity.property("id", 6).id(1, 2245813678432571294L).flags(1)
    entity.property("sid", 9).id(2, 1805928405375663557L).flags(2080).indexId(17, 4228558365559026749L)
    entity.property("title", 9).id(3, 5118382714583825238L)
    entity.property("remark", 9).id(20, 5261064582006924711L)
    entity.property("puzzle", 5).id(21, 1458564167922582152L).flags(4)
    entity.property("trainingType", 5).id(15, 2461952183418891103L).flags(4)
    entity.property("algorithmSessionId", 9).id(19, 6505771504315017788L)
    entity.property("created", 6).id(6, 8335288925463075599L).flags(4)
    entity.property("sort", 5).id(7, 2126855268291741982L).flags(4)
    entity.property("playground", 1).id(8, 9139901427087934628L).flags(4)
    entity.property("platform", 5).id(9, 4542888885962725948L).flags(4)
    entity.property("deleted", 1).id(10, 3810211268299904324L).flags(12).indexId(26, 6385423965329624001L)
    entity.property("updated", 6).id(11, 8660103374529806927L).flags(4)
    entity.property("status", 5).id(13, 8740907295120503956L).flags(4)
    entity.property("extra", 9).id(18, 8097053092635185763L)
    entity.property("competitions", 9).id(22, 9185032641350887645L)
    entity.entityDone()
}

/**
 * The sid is indexed like that of the other keyed entities, and lastPropertyId matches updated.
 */
fun buildEntityUnknownSyncData(modelBuilder: ModelBuilder) {
    val entity = modelBuilder.entity("UnknownSyncData")
    entity.id(24, 8340626443339096216L).lastPropertyId(6, 1952786649586676621L)
    entity.property("id", 6).id(1, 8381231700550151014L).flags(1)
    entity.property("sid", 9).id(2, 7314883225556784587L).flags(2080).indexId(20, 5815421525401107788L)
    entity.property("type", 5).id(3, 5332908306336128905L).flags(4)
    entity.property("version", 5).id(4, 7264134741447668352L).flags(4)
    entity.property("data", 9).id(5, 5726626446112450550L)
    entity.property("updated", 6).id(6, 1952786649586676621L).flags(4)
    entity.entityDone()
}

/**
 * Assembles the full ObjectBox model and returns a builder with one entity info registered per
 * model entity: nineteen of each, in the same order. Most entities are declared inline, and three
 * through the helper functions above. The returned builder is not yet built into a store.
 */
fun buildSchema(): BoxStoreBuilder {
    val modelBuilder = ModelBuilder()
    // lastEntityId repeats Scramble's pair, the highest entity id. lastIndexId repeats the sid
    // index of SolutionData, the highest index id. A new entity or index has to go above these,
    // and they must be raised with it.
    modelBuilder.lastEntityId(31, 460838458411913029L)
    modelBuilder.lastIndexId(31, 4451508373972816557L)
    modelBuilder.lastRelationId(0, 0L)

    // entity is reused for each inline declaration, and every block ends with entityDone before
    // the next entity() call.
    var entity = modelBuilder.entity("AlgorithmData")
    entity.id(7, 5586766419193962191L).lastPropertyId(34, 736649764143345730L)
    entity.property("id", 6).id(1, 6771817638840200571L).flags(1)
    entity.property("sid", 9).id(2, 6201202673939787229L).flags(2080).indexId(4, 6620850018868991099L)
    entity.property("caseId", 9).id(3, 2561237875909618605L)
    entity.property("sessionId", 9).id(4, 1341660544129724460L)
    entity.property("algorithm", 9).id(7, 3362139972443653311L)
    entity.property("serialization", 9).id(33, 408941232306533396L)
    entity.property("updated", 6).id(9, 5118245702838565309L).flags(4)
    entity.property("created", 6).id(10, 2316290173051430009L).flags(4)
    entity.property("remark", 9).id(11, 470636601282214132L)
    entity.property("allowDelete", 1).id(31, 1168316681266084205L).flags(4)
    entity.property("status", 5).id(15, 1573541179408034771L).flags(4)
    entity.property("deleted", 1).id(30, 7796186543720390488L).flags(4)
    entity.property("importId", 9).id(34, 736649764143345730L)
    entity.property("tags", 9).id(18, 5765496527817787741L)
    entity.property("notes", 9).id(32, 8021066306639536858L)
    entity.entityDone()

    entity = modelBuilder.entity("ColorTemplate")
    entity.id(23, 1181596326644108307L).lastPropertyId(11, 8582533653609092793L)
    entity.property("id", 6).id(1, 390488324534239251L).flags(1)
    entity.property("sid", 9).id(2, 6604825204788047528L).flags(2080).indexId(11, 6662657795016618418L)
    entity.property("puzzle", 5).id(11, 8582533653609092793L).flags(4)
    entity.property("deleted", 1).id(4, 7995894826318659921L).flags(4)
    entity.property("name", 9).id(5, 6720871832609527514L)
    entity.property("templateDescription", 9).id(9, 2002081761611408597L)
    entity.property("serialization", 9).id(6, 2042621485201568490L)
    entity.property("created", 6).id(7, 2222639947234994196L).flags(4)
    entity.property("updated", 6).id(8, 3214290906788717366L).flags(4)
    entity.property("status", 5).id(10, 3206907938138218671L).flags(4)
    entity.entityDone()

    entity = modelBuilder.entity("Competition")
    entity.id(27, 2787085050531938292L).lastPropertyId(34, 1088252674191043429L)
    entity.property("id", 6).id(1, 188606145869761704L).flags(1)
    entity.property("sid", 9).id(2, 4867428078313241590L).flags(2080).indexId(30, 663052632379655768L)
    entity.property("number", 5).id(3, 2698563756012384076L).flags(4)
    entity.property("title", 9).id(4, 6323040464883891012L)
    entity.property("cube2", 5).id(22, 4746372438907590026L).flags(2)
    entity.property("cube3", 5).id(23, 7683891486258930684L).flags(2)
    entity.property("cube4", 5).id(24, 4715624537299127637L).flags(2)
    entity.property("cube5", 5).id(25, 953890408171902856L).flags(2)
    entity.property("cube6", 5).id(26, 7050632131820181880L).flags(2)
    entity.property("cube7", 5).id(27, 2739625946974157914L).flags(2)
    entity.property("bf3", 5).id(28, 1883096382610006201L).flags(2)
    entity.property("fm3", 5).id(29, 4945868452950380073L).flags(2)
    entity.property("oh3", 5).id(30, 7135663961455275336L).flags(2)
    entity.property("clock", 5).id(14, 2856394998838618464L).flags(2)
    entity.property("skewb", 5).id(31, 343712541881581963L).flags(2)
    entity.property("megaminx", 5).id(15, 8309344428915105552L).flags(2)
    entity.property("beltadex", 5).id(16, 1052783144643620696L).flags(2)
    entity.property("sq1", 5).id(17, 8252179996560615861L).flags(2)
    entity.property("bf4", 5).id(32, 4762110257917796964L).flags(2)
    entity.property("bf5", 5).id(33, 4327868613235350035L).flags(2)
    entity.property("mbf3", 5).id(34, 1088252674191043429L).flags(2)
    entity.property("data", 9).id(21, 7077237945209928788L)
    entity.entityDone()

    entity = modelBuilder.entity("Following")
    entity.id(29, 4791974130055596374L).lastPropertyId(9, 5180699436088016675L)
    entity.property("id", 6).id(1, 4481638833228379491L).flags(1)
    // Unlike most keyed entities here, sid has neither an index nor the flags the others give it;
    // LikeAction declares sid the same way.
    entity.property("sid", 9).id(2, 6603702299854646470L)
    entity.property("from", 9).id(3, 6939681256632329040L)
    entity.property("to", 9).id(4, 981030651851233790L)
    entity.property("value", 1).id(5, 67684598657963098L).flags(4)
    entity.property("type", 5).id(6, 181083737595749225L).flags(4)
    entity.property("updated", 6).id(7, 6032416804692666821L).flags(4)
    entity.property("status", 5).id(8, 6410141163953190937L).flags(4)
    entity.property("deleted", 1).id(9, 5180699436088016675L).flags(4)
    entity.entityDone()

    entity = modelBuilder.entity("AlgorithmTag")
    entity.id(15, 1797775360989009263L).lastPropertyId(19, 8222141135160002161L)
    entity.property("id", 6).id(1, 8301220559097383209L).flags(1)
    entity.property("sid", 9).id(2, 4479245413556306415L).flags(2080).indexId(14, 2354075931685438481L)
    entity.property("puzzle", 5).id(17, 2599342505666533973L).flags(4)
    entity.property("name", 9).id(8, 8535462027520237321L)
    entity.property("algorithm", 9).id(18, 2113884033179538816L)
    entity.property("remark", 9).id(15, 7145271141024095341L)
    entity.property("serialization", 9).id(16, 2330514707179756533L)
    entity.property("color", 5).id(11, 5263813520454553166L).flags(2)
    entity.property("deleted", 1).id(19, 8222141135160002161L).flags(4)
    entity.property("status", 5).id(12, 5006785531677126397L).flags(4)
    entity.property("updated", 6).id(6, 1100172892868837757L).flags(4)
    entity.property("created", 6).id(7, 1725673839810882934L).flags(4)
    entity.entityDone()

    entity = modelBuilder.entity("LikeAction")
    entity.id(28, 699137337920149010L).lastPropertyId(10, 4106627049785839856L)
    entity.property("id", 6).id(1, 1336210433055096635L).flags(1)
    entity.property("sid", 9).id(2, 942084832823529924L)
    entity.property("from", 9).id(3, 6001602429644014595L)
    entity.property("to", 9).id(4, 8444305037823452516L)
    entity.property("content", 9).id(5, 600509233084100131L)
    entity.property("type", 5).id(6, 6221749283465860950L).flags(4)
    entity.property("deleted", 1).id(7, 4528417850595242978L).flags(4)
    entity.property("updated", 6).id(8, 8751678722033301293L).flags(4)
    entity.property("status", 5).id(9, 5715375017110516368L).flags(4)
    entity.property("likeStatus", 5).id(10, 4106627049785839856L).flags(4)
    entity.entityDone()

    entity = modelBuilder.entity("Journal")
    // lastPropertyId is above the three listed properties, so ids between 3 and 7 are not reused
    // and a new property starts above 7.
    entity.id(4, 8405165901515077864L).lastPropertyId(7, 8576910255721829171L)
    entity.property("id", 6).id(1, 3675895183100313914L).flags(1)
    // date is the only indexed property besides the id, and this entity has no sid.
    entity.property("date", 5).id(2, 8989340651096758164L).flags(44).indexId(28, 5737790157340616664L)
    entity.property("time", 6).id(3, 2942051835391019113L).flags(4)
    entity.entityDone()

    entity = modelBuilder.entity("AlgorithmCase")
    entity.id(9, 2074486656832471101L).lastPropertyId(33, 3282103941578868434L)
    entity.property("id", 6).id(1, 2914046122030532028L).flags(1)
    entity.property("sid", 9).id(2, 8625520249521952127L).flags(2080).indexId(6, 2098170192159012686L)
    entity.property("sessionId", 9).id(3, 7869243401844163764L)
    entity.property("groupId", 9).id(4, 7860536904925245255L)
    entity.property("contentId", 9).id(24, 4836819284733454427L)
    entity.property("isImport", 1).id(25, 5515378696226060408L).flags(4)
    entity.property("importId", 9).id(26, 3652071085493507270L)
    entity.property("serialization", 9).id(6, 5337302243315668162L)
    entity.property("thumbnailType", 5).id(21, 3802336797876997693L).flags(4)
    entity.property("remark", 9).id(8, 4401110065298591363L)
    entity.property("extra", 9).id(33, 3282103941578868434L)
    entity.property("mark", 9).id(31, 1825804078853746369L)
    entity.property("uniqueId", 9).id(32, 2603753997068314415L)
    entity.property("updated", 6).id(12, 4012675253469932230L).flags(4)
    entity.property("allowDelete", 1).id(30, 8110143558136304141L).flags(4)
    entity.property("deleted", 1).id(27, 1759997708138408445L).flags(4)
    entity.property("sort", 5).id(28, 4865792582724861630L).flags(4)
    entity.property("status", 5).id(15, 7472861468813706606L).flags(4)
    entity.entityDone()

    entity = modelBuilder.entity("AlgorithmSession")
    entity.id(10, 8752602853862383702L).lastPropertyId(27, 890743315840703935L)
    entity.property("id", 6).id(1, 5191650130499659427L).flags(1)
    entity.property("sid", 9).id(2, 436169436383559529L).flags(2080).indexId(7, 6746408882459573016L)
    entity.property("userId", 9).id(24, 4567403278154745299L)
    entity.property("puzzle", 5).id(27, 890743315840703935L).flags(4)
    entity.property("name", 9).id(4, 3245071507581041206L)
    entity.property("isShow", 1).id(5, 1252298496700018877L).flags(4)
    entity.property("count", 5).id(11, 2433799555498677531L).flags(4)
    entity.property("isPublic", 1).id(19, 3517051408514802890L).flags(4)
    entity.property("contentId", 9).id(16, 2212351336359409817L)
    entity.property("remark", 9).id(17, 1481963376783399599L)
    entity.property("keys", 9).id(18, 3838300000336613189L)
    entity.property("updated", 6).id(7, 1183596657571239413L).flags(4)
    entity.property("created", 6).id(8, 4478645596489663570L).flags(4)
    entity.property("version", 9).id(20, 6939687598938449045L)
    entity.property("versionCode", 5).id(21, 2162669453716365724L).flags(4)
    entity.property("versionLog", 9).id(22, 7945053294039166825L)
    entity.property("debugVersion", 5).id(23, 7488939715526928731L).flags(4)
    entity.property("downloadTime", 6).id(15, 8066226723334297747L).flags(4)
    entity.property("status", 5).id(9, 2618725239924568015L).flags(4)
    entity.property("tags", 9).id(25, 2047412945028206197L)
    entity.property("notes", 9).id(26, 8272164385292295206L)
    entity.entityDone()

    entity = modelBuilder.entity("AlgorithmGroup")
    entity.id(11, 4304776935057854805L).lastPropertyId(14, 120097103403468197L)
    entity.property("id", 6).id(1, 5676398215518793551L).flags(1)
    entity.property("sid", 9).id(2, 517501478342277634L).flags(2080).indexId(8, 115899015469195655L)
    entity.property("sessionId", 9).id(3, 744718048813077636L)
    entity.property("name", 9).id(4, 6619984267941062076L)
    entity.property("contentId", 9).id(11, 1705682040815043638L)
    entity.property("remark", 9).id(12, 4964164858056520117L)
    entity.property("deleted", 1).id(13, 5861962097494395228L).flags(4)
    entity.property("sort", 5).id(14, 120097103403468197L).flags(4)
    entity.property("status", 5).id(8, 8240084160116689639L).flags(4)
    entity.property("updated", 6).id(5, 4413608987266888016L).flags(4)
    entity.entityDone()

    entity = modelBuilder.entity("SolutionData")
    entity.id(30, 5114783356330805270L).lastPropertyId(10, 3111456616684680634L)
    entity.property("id", 6).id(1, 6684656002263934246L).flags(1)
    // This is the index id pair that lastIndexId repeats, the highest in the model.
    entity.property("sid", 9).id(2, 6518784854709887740L).flags(2080).indexId(31, 4451508373972816557L)
    entity.property("note", 9).id(3, 6949030311473024435L)
    entity.property("description", 9).id(4, 6561604138195324039L)
    entity.property("puzzle", 5).id(5, 8641654408484589529L).flags(4)
    entity.property("color", 5).id(6, 7649017383522910107L).flags(2)
    entity.property("sort", 5).id(10, 3111456616684680634L).flags(2)
    entity.property("available", 1).id(7, 5671397770917380626L).flags(4)
    entity.property("updated", 6).id(8, 68619210389039839L).flags(4)
    entity.property("created", 6).id(9, 5781946776359719990L).flags(4)
    entity.entityDone()

    entity = modelBuilder.entity("Scramble")
    // Scramble holds the highest entity id, which lastEntityId repeats, and it has no sid
    // property.
    entity.id(31, 460838458411913029L).lastPropertyId(5, 3267017050706312319L)
    entity.property("id", 6).id(1, 3347631787534527834L).flags(1)
    entity.property("scramble", 9).id(2, 7697850774290220854L)
    entity.property("type", 5).id(3, 2211269122231649783L).flags(4)
    entity.property("eigenvalues", 9).id(5, 3267017050706312319L)
    entity.property("remark", 9).id(4, 2794090834558600037L)
    entity.entityDone()

    entity = modelBuilder.entity("AlgorithmCaseStatus")
    entity.id(21, 3990242748244416958L).lastPropertyId(12, 1888145651724802708L)
    entity.property("id", 6).id(1, 3690620271349458976L).flags(1)
    entity.property("sid", 9).id(2, 443095804457225608L).flags(2080).indexId(16, 5856855431544116042L)
    entity.property("sessionId", 9).id(9, 1607956107571403255L)
    entity.property("setId", 9).id(10, 8893542640594454941L)
    entity.property("progress", 5).id(3, 7654774125704753671L).flags(4)
    entity.property("remark", 9).id(4, 728008962747402591L)
    entity.property("selected", 9).id(5, 4955136805655635392L)
    entity.property("favorite", 1).id(6, 3235967668801666952L).flags(4)
    entity.property("status", 5).id(7, 989686408074862374L).flags(4)
    entity.property("deleted", 1).id(11, 7216194126866821589L).flags(4)
    entity.property("updated", 6).id(8, 6112454317090620132L).flags(4)
    entity.property("created", 6).id(12, 1888145651724802708L).flags(4)
    entity.entityDone()

    entity = modelBuilder.entity("BriveRia")
    entity.id(18, 7561247829109060663L).lastPropertyId(9, 224662603027534459L)
    entity.property("id", 6).id(1, 8326047639823294971L).flags(1)
    entity.property("sid", 9).id(2, 8488027189653905908L).flags(2080).indexId(10, 1487351412567413274L)
    entity.property("name", 9).id(3, 7324223906045234940L)
    entity.property("color", 5).id(4, 800867846146793025L).flags(4)
    entity.property("remark", 9).id(5, 5992683430260593785L)
    entity.property("created", 6).id(6, 5424930299007297918L).flags(4)
    entity.property("updated", 6).id(7, 4775318934621068556L).flags(4)
    entity.property("status", 5).id(8, 3522813318930192457L).flags(4)
    entity.property("deleted", 1).id(9, 224662603027534459L).flags(4)
    entity.entityDone()

    entity = modelBuilder.entity("Solve")
    entity.id(1, 7218957534943603149L).lastPropertyId(24, 8731629288488306843L)
    entity.property("id", 6).id(1, 1263281344992367401L).flags(1)
    entity.property("sid", 9).id(2, 1084518031554720883L).flags(2080).indexId(1, 7035444758337191730L)
    // Besides sid, Solve indexes sessionId, remark, deleted, updated, status and isArchive, each
    // with its own index id.
    entity.property("sessionId", 9).id(3, 3768204323856559494L).flags(2048).indexId(21, 4906934465336952179L)
    entity.property("scramble", 9).id(4, 6520702292305468611L)
    entity.property("time", 6).id(5, 4357004918346339949L).flags(4)
    entity.property("created", 6).id(6, 6898499833684718752L).flags(4)
    entity.property("remark", 9).id(7, 8572838307584151670L).flags(2048).indexId(27, 8690746663251664895L)
    entity.property("penalty", 5).id(8, 7563407728247595481L).flags(4)
    entity.property("source", 5).id(17, 7133114939053716640L).flags(4)
    entity.property("tags", 9).id(20, 5576345699341714650L)
    entity.property("locationTag", 9).id(21, 836913346784965032L)
    entity.property("algorithmCaseId", 9).id(16, 774038116628219834L)
    entity.property("deleted", 1).id(10, 8685130588421270630L).flags(12).indexId(22, 8592988252697304659L)
    entity.property("updated", 6).id(11, 8436237480858537228L).flags(12).indexId(23, 8643775204767017991L)
    entity.property("status", 5).id(15, 2173401749708721642L).flags(12).indexId(24, 6018647289053399845L)
    entity.property("isArchive", 1).id(18, 6965720852952725390L).flags(12).indexId(25, 2871794519943053568L)
    entity.property("extra", 9).id(19, 1792372405677544921L)
    entity.property("addJournal", 5).id(22, 3013659407376096894L).flags(4)
    entity.property("solutions", 9).id(24, 8731629288488306843L)
    entity.entityDone()

    // Declaring Session here keeps its position in the model matched to SessionInfo's position
    // among the registrations below.
    buildEntitySession(modelBuilder)

    // This entity is registered below through VersionInfo2.instance.
    entity = modelBuilder.entity("Version")
    entity.id(25, 8841497535262826715L).lastPropertyId(8, 4454116127758658343L)
    entity.property("id", 6).id(1, 6363128024594582090L).flags(1)
    entity.property("solve", 5).id(2, 2431305950437682143L).flags(4)
    entity.property("session", 5).id(3, 1718954024060072317L).flags(4)
    entity.property("tag", 5).id(4, 6984318979241444221L).flags(4)
    entity.property("color", 5).id(5, 1432887977573348080L).flags(4)
    entity.property("algorithmCase", 5).id(6, 2897415326710444629L).flags(4)
    entity.property("algorithm", 5).id(7, 8336135127077236349L).flags(4)
    entity.property("algorithmSession", 5).id(8, 4454116127758658343L).flags(4)
    entity.entityDone()

    buildEntityAlgorithmNote(modelBuilder)
    buildEntityUnknownSyncData(modelBuilder)

    // Registration follows the declaration order exactly, from AlgorithmData first to
    // UnknownSyncData last.
    val result = BoxStoreBuilder(modelBuilder.build())
    result.entity(AlgorithmDataInfo.__INSTANCE)
    result.entity(ColorTemplateInfo.instance)
    result.entity(CompetitionInfo.instance)
    result.entity(FollowingInfo.instance)
    result.entity(AlgorithmTagInfo.instance)
    result.entity(LikeActionInfo.instance)
    result.entity(JournalInfo.instance)
    result.entity(AlgorithmCaseInfo.__INSTANCE)
    result.entity(AlgorithmSessionInfo.instance)
    result.entity(AlgorithmGroupInfo.__INSTANCE)
    result.entity(SolutionInfo.instance)
    result.entity(ScrambleInfo.instance)
    result.entity(AlgorithmCaseStatusInfo.__INSTANCE)
    result.entity(BriveRiaInfo.instance)
    result.entity(SolveInfo.instance)
    result.entity(SessionInfo.instance)
    result.entity(VersionInfo2.instance)
    result.entity(AlgorithmNoteInfo.__INSTANCE)
    result.entity(UnknownSyncDataInfo.instance)
    return result
}

/**
 * Same get-or-create as updateWithQuery, but it also reports whether the row was missing. isNew is
 * true only when no row had key equal to primary before the put, and the update block runs in both
 * cases.
 */
fun <T : KeyedEntity> Box<T>.upsertAndCheckNew(
    value: T,
    key: Property<T>,
    primary: String,
    update: T.() -> Unit,
): Pair<T, Boolean> {
    val builder = query()
    builder.equal(key, primary)
    val found = builder.build().findFirst()
    val isNew = found == null
    val item = found ?: value.also { it.sid = primary }
    item.update()
    put(item)
    return Pair(item, isNew)
}

/**
 * Only statuses 0 and 1 count as syncable; -2 and every other value give false.
 */
fun VersionInfo.canSync(): Boolean {
    return this.status == 0 || this.status == 1
}
/**
 * Property form of canSync(), computed again on each read.
 */
val VersionInfo.canSync: Boolean get() = canSync()

// Status -2 marks a row kept only on this device, which is never sent to the server.
val VersionInfo.isLocal: Boolean get() = status == -2

/**
 * Builds one session statistics event per distinct session, followed by one case statistics event
 * per distinct non-empty case id whose case is found. For example, solves (s1, c1), (s1, c1), (s2,
 * empty) give session events for s1 and s2 and one case event for s1 with c1's case sid.
 * mutableSetOf keeps first-seen order.
 */
fun List<Solve>.buildSyncEvents(): List<Any> {
    val caseIds = mutableSetOf<String>()
    val sessionIds = mutableSetOf<String>()
    val solves = this.filter {
        // This add is a statement before the returned expression, so every solve's session is
        // recorded, including solves the filter drops.
        sessionIds.add(it.sessionId)
        // 同一案例只保留第一条
        it.algorithmCaseId.isNotEmpty() && caseIds.add(it.algorithmCaseId)
    }
    // Each case event uses the session of the first solve kept for that case. A solve whose case
    // is not found adds no event.
    val caseEvents = solves.mapNotNull { solve ->
        solve.findCaseName()?.let { SyncEvent(CaseStatsKey(solve.sessionId, it)) }
    }
    return sessionIds.map { SyncEvent(SessionStatisticsKey(it)) } + caseEvents
}

/**
 * Runs action at once for a paid account or when vip() is true, and vip() is evaluated only when
 * the account is not paid. Otherwise it shows an upgrade prompt whose message is the upgrade text,
 * a space and title, and action is not run from here.
 */
fun Context.checkPremium(
    title: String,
    vip: () -> Boolean,
    action: () -> Unit,
) {
    if (!SessionManager.isPaid() && !vip()) {
        MaterialDialog(this, ModalDialog).apply {
            title(R.string.upgrade)
            message(text = getStringRes(R.string.upgrade_to) + " " + title)
            positiveButton(R.string.upgrade, click = PremiumClickHandler(this@checkPremium, title))
            negativeButton()
        }.show()
    } else {
        action()
    }
}

/**
 * The cast assumes the RequestManager that Glide returns for this context is an AppRequestManager;
 * any other type throws ClassCastException.
 */
@JvmName("glideWith")
fun Context.getGlideManager(): AppRequestManager {
    return Glide.with(this) as AppRequestManager
}

/**
 * Creates a compact chip for one algorithm item. A Newline item shows a fixed single-character
 * label. Any other item is rendered by wrapping it alone in a Formula and taking its text. Only
 * Twist items get a click listener, which passes the twist and the chosen Turn to onClick.
 */
fun Context.createAlgorithmChip(
    algorithm: Token<*>,
    onClick: (Twist, Turn) -> Unit,
): Chip {
    val chip = Chip(this, null)
    if (algorithm is Newline) {
        chip.text = "\u21b5"
    } else {
        chip.text = Formula(listOf(algorithm)).toText()
    }
    // Corner size, side padding and minimum width are converted from dp, so the chip keeps the
    // same physical size across screen densities.
    chip.shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(dpToPx(4).toFloat())
    chip.chipStartPadding = dpToPx(4).toFloat()
    chip.chipEndPadding = dpToPx(4).toFloat()
    chip.minWidth = dpToPx(12)
    // No disposables container is passed, and the return value of subscribeThemeDefault is not
    // kept.
    subscribeThemeDefault(action = ChipStyleBinder(chip))
    if (algorithm is Twist) {
        chip.setOnClickListener(PlanPickerClickListener(this, algorithm, onClick))
    }
    return chip
}

/**
 * Gets the view's request manager through Glide's retriever and casts it as getGlideManager does.
 * requireNonNull throws NullPointerException at once if the retriever is missing.
 */
val View.requestManagerFor: AppRequestManager
    get() {
        val retriever = Glide.get(context).requestManagerRetriever
        Objects.requireNonNull(retriever)
        // Glide walks up from the view to the fragment or activity holding it and binds the
        // manager to that lifecycle; off the main thread it uses the application context.
        val requestManager: RequestManager = retriever.get(this)
        return requestManager as AppRequestManager
    }

/**
 * Every corner is set explicitly as well as cornerRadius, so all four equal radius whichever field
 * the builder reads. The fill is the given colour.
 */
@JvmName("createPlaceholder")
fun createRoundedDrawable(color: Int, radius: Int): Drawable {
    return DrawableBuilder().apply {
        rectangle()
        this.properties.cornerRadius = radius
        this.properties.topLeftRadius = radius
        this.properties.topRightRadius = radius
        this.properties.bottomRightRadius = radius
        this.properties.bottomLeftRadius = radius
        this.properties.solidColor = color
    }.build()
}

/**
 * The receiver is the fill colour, so color.createRoundedDrawable(8) equals
 * createRoundedDrawable(color, 8).
 */
fun Int.createRoundedDrawable(radius: Int) = createRoundedDrawable(this, radius)

/**
 * Rounded rectangle outlined by a dashed stroke 2 dp wide, with 4 dp dashes and 4 dp gaps. color
 * goes to the stroke, and no solid fill is set.
 */
fun createRoundedDrawableWithStroke(color: Int, radius: Int): Drawable {
    return DrawableBuilder().apply {
        rectangle()
        this.properties.cornerRadius = radius
        this.properties.topLeftRadius = radius
        this.properties.topRightRadius = radius
        this.properties.bottomRightRadius = radius
        this.properties.bottomLeftRadius = radius
        this.properties.dashWidth = dpToPx(4)
        this.properties.dashGap = dpToPx(4)
        this.properties.strokeColor = color
        this.properties.strokeWidth = dpToPx(2)
    }.build()
}

/**
 * Counts rows with status 1 whose syncProperty is strictly greater than time, so a row exactly at
 * time is not counted. listActive returns the same rows.
 */
fun <T, M> SyncRepository<T, M>.countActive(
    time: Long,
): Long where T : VersionEntity, T : KeyedEntity, M : VersionedModel {
    return box.query()
        .equal(status, 1L)
        .greater(syncProperty, time)
        .build()
        .count()
}

/**
 * Uses the same filter as countActive and returns the rows sorted by syncProperty with no order
 * flags.
 */
fun <T, M> SyncRepository<T, M>.listActive(
    time: Long,
): List<T> where T : VersionEntity, T : KeyedEntity, M : VersionedModel {
    return box.query()
        .equal(status, 1L)
        .greater(syncProperty, time)
        .order(syncProperty, 0)
        .build()
        .find()
}

/**
 * Counts status 1 rows through a property query on syncProperty, with no time bound. coerceAtLeast
 * keeps the result at zero or above.
 */
fun <T, M> SyncRepository<T, M>.countNotDeleted(): Long where T : VersionEntity, T : KeyedEntity, M : VersionedModel {
    val query = box.query()
        .equal(status, 1L)
        .build()
    return query.property(syncProperty).count().coerceAtLeast(0L)
}

/**
 * Returns rows with status 0 whose syncProperty is strictly less than time, unsorted. A row whose
 * value equals time is matched by neither this nor the active queries.
 */
fun <T, M> SyncRepository<T, M>.listInactive(
    time: Long,
): List<T> where T : VersionEntity, T : KeyedEntity, M : VersionedModel {
    return box.query()
        .equal(status, 0L)
        .less(syncProperty, time)
        .build()
        .find()
}

/**
 * Turns a scramble into the table entry for its resulting state. A fresh model is built, every
 * parsed move is applied in order, and the final state is looked up. A state missing from
 * lookupTable gives an empty string.
 */
internal fun <T : PuzzleModel<*, *>> CubeCodec<T>.encodeScramble(scramble: String): String {
    val model = newModel()
    // Puzzle type 0 is the 2x2 cube and 1 the 3x3, as the scramble checks parse them.
    val puzzleType = (model as? CubeStructure)?.let { it.size - 2 } ?: 1
    // A model that is not a CubeStructure is parsed as type 1. A CubeStructure of size 3 gives 3 -
    // 2 = 1, and size 2 gives 0.
    model.applyAll(AlgorithmParser.parse(puzzleType, scramble))
    return getStringOrEmpty(model)
}

/**
 * Serializes the model with serializeTyped and returns the matching table entry, or an empty
 * string when there is none.
 */
internal fun <T : PuzzleModel<*, *>> CubeCodec<T>.getStringOrEmpty(model: T): String {
    return lookupTable[serializeTyped(model)] ?: ""
}

internal fun <T : PuzzleModel<*, *>> CubeCodec<T>.parseSerialization(serialization: String): String {
    // The serialization is the key serializeTyped gives; its case name, or an empty string.
    return lookupTable[serialization] ?: ""
}

/**
 * Looks up the case by algorithmCaseId and returns that case's sid, or null when no case has that
 * id. Both event builders above use this value as the case key.
 */
fun Solve.findCaseName(): String? {
    return AlgorithmCaseDao.findById(this@findCaseName.algorithmCaseId)?.sid
}

/**
 * Returns the first content id that differs from the topic's own id, else the own id. For example,
 * id a with content_id [a, b] gives b, while [a] or an empty list gives a.
 */
fun TopicModel.findContentId(): String {
    return this@findContentId.content_id.find {
        it != this@findContentId.id
    } ?: this@findContentId.id
}

/**
 * Reads an Int written as yyyyMMdd digits into a Date at midnight in the default time zone. A new
 * formatter is made on each call, so no instance is shared between threads. The formatter is
 * lenient by default, so out-of-range parts roll over. Text it cannot parse at all throws
 * ParseException.
 */
fun Int.parseDate(): Date {
    return SimpleDateFormat("yyyyMMdd", Locale.US).parse(this.toString()) as Date
}

/**
 * Each call returns its own instance, so spans set on one result never show up in another.
 */
fun emptySpannable(): SpannableString {
    return SpannableString("")
}

/**
 * Finds the status row whose sid equals this case's sid and returns its progress, or 0 when no
 * such row exists.
 */
fun AlgorithmCase.getCaseProgress(): Int {
    val status = store<AlgorithmCaseStatus>().query()
        .equal(AlgorithmCaseStatusInfo.sidProperty, this@getCaseProgress.sid)
        .build()
        .findFirst()
    return status?.progress ?: 0
}

/**
 * Returns the data row named by the status row's selected id. If there is no status row, no
 * selected id, or no data row with that sid, it falls back to AlgorithmDataDao.findLatestByCase
 * for this case.
 */
fun AlgorithmCase.getSelectedData(): AlgorithmData? {
    val status = store<AlgorithmCaseStatus>().query()
        .equal(AlgorithmCaseStatusInfo.sidProperty, this@getSelectedData.sid)
        .build()
        .findFirst()
    val data = status?.selected?.let {
        store<AlgorithmData>().query()
            .equal(AlgorithmDataInfo.sidProperty, it)
            .build().findFirst()
    }
    return data ?: AlgorithmDataDao.findLatestByCase(this@getSelectedData.sid)
}

/**
 * Returns the stored selected id without checking that the data row still exists. With no status
 * row or no selected id, it scans this case's data rows by caseId instead.
 */
fun AlgorithmCase.getSelectedId(): String {
    val status = store<AlgorithmCaseStatus>().query()
        .equal(AlgorithmCaseStatusInfo.sidProperty, this@getSelectedId.sid)
        .build()
        .findFirst()
    val selected = status?.selected
    if (selected == null) {
        val list = store<AlgorithmData>().query()
            .equal(AlgorithmDataInfo.caseIdProperty, this@getSelectedId.sid)
            .build()
            .find()
        // For example, rows [A deletable, B not deletable, C deletable] give B. Rows that are all
        // deletable give the last one in query result order, and no rows give an empty string.
        return list.find { !it.allowDelete }?.sid ?: list.lastOrNull()?.sid ?: ""
    }
    return selected
}

/**
 * Same result as emptySpannable: a new empty SpannableString on each call.
 */
fun emptySpannableText(): SpannableString {
    return SpannableString("")
}

/**
 * Deletes every newline and tab anywhere in the text, then trims the ends. For example, a space,
 * a, a tab, b, a newline and a space become " ab " and then "ab". Carriage returns and spaces
 * inside the text stay, since only trim reaches them, and only at the ends.
 */
fun trimLineBreaks(trimSpaceAndLine: String): String {
    return Regex("[\\n\\t]").replace(trimSpaceAndLine, "").trim()
}

/**
 * Formats the date as yyyyMMdd in the default time zone and converts those eight digits, for
 * four-digit years, to the Int form that parseDate reads back.
 */
fun Date.toYmdInt(): Int {
    return SimpleDateFormat("yyyyMMdd", Locale.US).format(this@toYmdInt).toInt()
}

/**
 * with(SyncHelper) brings its member extension applyLocal into scope, and this@saveData keeps this
 * repository as the receiver.
 */
fun <T, M> SyncRepository<T, M>.saveData(
    data: T,
) where T : VersionEntity, T : KeyedEntity, M : VersionedModel {
    with(SyncHelper) { this@saveData.applyLocal(data) }
}

/**
 * Hands one model to SyncHelper.syncFromLocal for this repository and returns its result
 * unchanged.
 */
fun <T, M> SyncRepository<T, M>.upsertData(
    data: M,
): SyncResult<T> where T : VersionEntity, T : KeyedEntity, M : VersionedModel {
    return with(SyncHelper) { this@upsertData.syncFromLocal(data) }
}

/**
 * Hands a list of server items to SyncHelper.syncFromServer. The list is typed as Any, so item
 * types are not checked here.
 */
fun <T, M> SyncRepository<T, M>.upsertList(
    data: List<Any>,
): SyncResult<T> where T : VersionEntity, T : KeyedEntity, M : VersionedModel {
    return with(SyncHelper) { this@upsertList.syncFromServer(data) }
}
