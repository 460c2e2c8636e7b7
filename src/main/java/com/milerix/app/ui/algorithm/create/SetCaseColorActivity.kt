/*
 * Base screen for colouring a case. initData builds the preview by passing the view model's
 * current model to the subclass's createColorView, then adds one swatch per palette colour for the
 * intent's puzzle type, an arrow switch and any rows the subclass supplies. Outside arrow mode, a
 * swatch tap sends SetPuzzleColor for the selected pieces, paints the colour and clears the
 * selection. In arrow mode, submitSelectedColors turns the first two selected pieces into an
 * AddArrowExtra instead. arrowLayout is lateinit and only assigned in initData, so onViewsReady
 * depends on initData having run first; the save menu posts SetCustomThumbnail and closes the
 * screen.
 */
package com.milerix.app.ui.algorithm.create

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.box.ColorTemplate
import com.milerix.app.box.ColorTemplate_
import app.box.meta.StoreManager.boxFor as store
import com.milerix.app.ui.base.BaseActivity
import com.google.android.material.chip.ChipGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import app.algorithm.sq1.color.SetCaseColorModel
import app.algorithm.sq1.color.SetCaseColorViewModel
import app.algorithm.sq1.color.SwitchToggleClickListener
import app.algorithm.sq1.color.ToggleStateMapper
import app.algorithm.sq1.color.LayoutClicksMapper
import app.algorithm.sq1.color.ThumbnailDialogAction
import app.algorithm.sq1.color.ColorSelectAction
import app.algorithm.sq1.color.SwitchCheckedFlow
import app.algorithm.sq1.color.StringStreamSkipFirst as StateSkipFilter
import app.event.SetCustomThumbnail
import app.event.AddArrowExtra
import app.event.SetPuzzleColor
import app.core.Data
import app.core.Data1
import app.core.Data2
import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.cube.base.ThemeColor
import app.flow.algorithm.ArrowExtra
import app.flow.getStringRes
import app.flow.dpToPx
import app.flow.postEvent
import app.flow.setImageAccentColor
import app.flow.setSwitchAccentColor
import app.flow.solidStrokeDrawable
import app.theme.ThemeManager
import unnamed.SerializationBinder
import app.work.rx.bindActions
import app.work.rx.bindViewModel
import app.work.rx.bindWidgetAction
import app.work.rx.bindWidgetObservable
import app.work.rx.onState
import io.objectbox.kotlin.equal
import io.objectbox.kotlin.query

/**
 * 设置配色
 */
abstract class SetCaseColorActivity : BaseActivity<SetCaseColorViewModel, SetCaseColorModel>() {

    /**
     * 布局视图ID
     */
    override val layoutId = R.layout.activity_set_case_color

    /**
     * 是否启用主题菜单
     */
    override val isDarkThemeEnabled: Boolean = true

    /**
     * Shared builders, also used by the subclasses to make their extra rows.
     */
    companion object {
        const val DEFAULT_NO_VALUE = 0

        /**
         * 获取颜色板
         *
         * @param size 魔方类型
         * @return 颜色列表
         */
        fun getColorPalette(size: Int): List<ThemeColor> {
            // Maps the puzzle type to swatch colours: 0 to 5 share one seven-colour list, 6 gives
            // five, 7 gives twelve, 8 and 9 give seven each, and any other value gives an empty
            // list, so initData then adds no swatches at all.
            return when (size) {
                0, 1, 2, 3, 4, 5 -> listOf(
                    ThemeColor.Yellow600Theme,
                    ThemeColor.Red600Theme,
                    ThemeColor.Blue800Theme,
                    ThemeColor.Green700Theme,
                    ThemeColor.Orange600Theme,
                    ThemeColor.WhiteTheme,
                    ThemeColor.GreyTheme
                )
                6 -> listOf(
                    ThemeColor.Yellow600ThemeAlias21,
                    ThemeColor.Blue800ThemeAlias22,
                    ThemeColor.Green700ThemeAlias23,
                    ThemeColor.Red600ThemeAlias24,
                    ThemeColor.GreyTheme
                )
                7 -> listOf(
                    ThemeColor.WhiteFixedTheme,
                    ThemeColor.Green700CycleThemeAlias110,
                    ThemeColor.PurpleTheme,
                    ThemeColor.GoldTheme,
                    ThemeColor.Blue800CycleThemeAlias113,
                    ThemeColor.Red600CycleThemeAlias114,
                    ThemeColor.Grey999Theme,
                    ThemeColor.LightBlueTheme,
                    ThemeColor.Orange600CycleThemeAlias117,
                    ThemeColor.LimeTheme,
                    ThemeColor.PinkTheme,
                    ThemeColor.PaleYellowTheme
                )
                8 -> listOf(
                    ThemeColor.WhiteCycleThemeAlias131,
                    ThemeColor.Yellow600CycleThemeAlias132,
                    ThemeColor.Green700CycleThemeAlias133,
                    ThemeColor.Red600CycleThemeAlias134,
                    ThemeColor.Orange600CycleThemeAlias135,
                    ThemeColor.Blue800CycleThemeAlias136,
                    ThemeColor.GreyTheme
                )
                9 -> listOf(
                    ThemeColor.Yellow600ThemeAlias31,
                    ThemeColor.WhiteThemeAlias32,
                    ThemeColor.Red600ThemeAlias33,
                    ThemeColor.Green700ThemeAlias34,
                    ThemeColor.Blue800ThemeAlias35,
                    ThemeColor.Orange600ThemeAlias36,
                    ThemeColor.GreyTheme
                )
                else -> listOf()
            }
        }
        
        /**
         * 创建文本箭头项视图
         * @param context 上下文环境
         * @param title 标题文本
         * @param text 值文本
         * @return 创建的视图
         */
        fun createTextArrowItem(context: Context, title: String, text: String): View {
            // Inflated with a null parent, so the row carries no parent layout params and the
            // caller supplies them in addView.
            val view = LayoutInflater.from(context).inflate(R.layout.item_content_text_arrow, null, false)
            // Text, value and arrow colours are taken from the theme once, when the row is built.
            view.findViewById<TextView>(R.id.content).apply {
                this.text = title
                setTextColor(ThemeManager.instance.theme.textColor)
            }
            view.findViewById<TextView>(R.id.value).apply {
                this.text = text
                setTextColor(ThemeManager.instance.theme.valueColor)
            }
            view.findViewById<ImageView>(R.id.arrow).apply {
                this.setImageAccentColor(ThemeManager.instance.theme.valueColor)
            }
            return view
        }

        /**
         * 创建开关项视图
         * @param context 上下文环境
         * @param title 显示文本
         * @param checked 初始选中状态
         * @return 创建的视图
         */
        fun createSwitchItem(context: Context, title: String, checked: Boolean): View {
            val view = LayoutInflater.from(context).inflate(R.layout.item_content_switch, null, false)
            view.findViewById<TextView>(R.id.content).apply {
                this.text = title
                setTextColor(ThemeManager.instance.theme.textColor)
            }
            view.findViewById<SwitchMaterial>(R.id.toggle).apply {
                isChecked = checked
                this.setSwitchAccentColor(ThemeManager.instance.theme.switchColor)
            }
            // The listener is given the whole row, so a click anywhere on it is routed through
            // SwitchToggleClickListener, not only a click on the switch itself.
            view.setOnClickListener(SwitchToggleClickListener(view))
            return view
        }
    }

    /**
     * 箭头开关视图
     */
    lateinit var arrowLayout: View

    /**
     * 意图参数魔方类型
     */
    val size: Int by lazy { intent.getIntExtra(Data1, 1) }

    /**
     * ViewModel
     */
    override val viewModel: SetCaseColorViewModel by lazy {
        // A missing Data or Data2 extra yields null from getStringExtra, and that null is passed
        // to SetCaseColorViewModel as it is.
        val serialization = intent.getStringExtra(Data)
        val attach = intent.getStringExtra(Data2)
        SetCaseColorViewModel(serialization, attach)
    }

    /**
     * 初始化数据
     */
    override fun initData(bundle: Bundle?) {
        // The findViewById lookups below expect the layout named by layoutId to be present once
        // this call returns.
        super.initData(bundle)

        val theme = ThemeManager.instance.theme

        // 设置横线颜色
        findViewById<View>(R.id.line).apply {
            setBackgroundColor(theme.lineColor)
        }

        // 设置右箭头颜色
        findViewById<ImageView>(R.id.arrow).apply {
            this.setImageAccentColor(theme.textColor)
        }

        // The preview is built before the palette and rows, so the subclass's colorView field is
        // set before any swatch click can reach getSelectedList or setColor.
        refreshColorView()

        // 添加颜色调色板
        val colors = getColorPalette(size)
        // One 32 dp square per palette entry, filled with the resolved colour and outlined 2 dp in
        // the theme text colour; size comes from the Data1 extra and defaults to 1, which picks
        // the seven-colour list.
        colors.forEach {
            View(this).apply {
                layoutParams = ViewGroup.LayoutParams(dpToPx(32), dpToPx(32))
                background = solidStrokeDrawable(
                    it.resolveColor(),
                    dpToPx(2),
                    ThemeManager.instance.theme.textColor
                )
                // Swatch taps do nothing in arrow mode, where selections feed submitSelectedColors
                // instead.
                setOnClickListener { _ ->
                    if (!viewModel.currentModel.arrowMode) {
                        // With nothing selected no event is sent, but setColor and resetColorView
                        // still run.
                        val values = getSelectedList()
                        if (values.isNotEmpty()) {
                            // Here it is the ThemeColor captured by forEach, not the tapped view,
                            // which the lambda names _.
                            viewModel.actions.accept(SetPuzzleColor(values, it))
                        }
                        setColor(it.resolveColor())
                        resetColorView()
                    }
                }
            }.also { findViewById<ChipGroup>(R.id.colors).addView(it) }
        }

        // 添加箭头开关视图
        arrowLayout = createSwitchItem(this, getStringRes(R.string.arrow), false)
        // The arrow row is added before the extra views, so it sits above them in the
        // LinearLayout.
        findViewById<LinearLayout>(R.id.layout).addView(
            arrowLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // 添加额外的视图
        getExtraViews().forEach {
            // Rows keep the order of the subclass's list.
            findViewById<LinearLayout>(R.id.layout).addView(
                it, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * 获取额外的视图列表
     * @return 额外的视图列表
     */
    open fun getExtraViews(): List<View> {
        // By default no rows are added below the arrow switch.
        return emptyList()
    }

    /**
     * A view of this screen by id, for the Java binders (SerializationBinder).
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * Rebuilds the colour view; the Java binders call it when the serialization or the colour
     * name changes.
     */
    fun refresh() = refreshColorView()

    /**
     * 刷新颜色视图
     */
    open fun refreshColorView() {
        // 清除已有视图
        findViewById<FrameLayout>(R.id.colorLayout).removeAllViews()
        // 创建新的颜色视图
        val view = createColorView(viewModel.currentModel.model)
        // Each refresh builds the preview anew: the old view is removed, and createColorView makes
        // a fresh one that replaces the subclass's colorView reference, so any earlier selection
        // is dropped.
        findViewById<FrameLayout>(R.id.colorLayout).addView(
            view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * 创建颜色视图
     * @param register 注册表
     * @return 颜色视图
     */
    abstract fun createColorView(register: BaseRegister<*, *>): View

    /**
     * 获取选中的颜色列表
     * @return 选中的颜色列表（颜色映射和点位的映射对）
     */
    abstract fun getSelectedList(): List<Pair<ColorMap<*>, Piece>>

    /**
     * 箭头模式下，用前两个选中项添加箭头
     */
    fun submitSelectedColors() {
        // Outside arrow mode this does nothing.
        if (viewModel.currentModel.arrowMode) {
            getSelectedList().apply {
                // With fewer than two pieces selected nothing is sent and the selection is kept.
                // With three selected, the arrow runs from the first pair entry to the second, and
                // the third is discarded when resetColorView clears the selection.
                if (size >= 2) {
                    viewModel.actions.accept(
                        AddArrowExtra(
                            ArrowExtra(
                                this[0].first.coordinate,
                                this[0].second,
                                this[1].first.coordinate,
                                this[1].second,
                            )
                        )
                    )
                    // Clearing after the event means the next two selections start a new arrow.
                    resetColorView()
                }
            }
        }
    }

    /**
     * 重置颜色视图
     */
    abstract fun resetColorView()

    /**
     * 设置颜色
     * @param color 颜色值
     */
    abstract fun setColor(color: Int)

    /**
     * 创建视图选项菜单
     * @param menu 菜单实例
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the create_case items, then returns whatever the base class decides.
        menuInflater.inflate(R.menu.create_case, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * 选项菜单被选择
     * @param item 菜单项
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.color -> {
                // Loads every ColorTemplate record whose puzzle property equals this screen's
                // size, through an ObjectBox query.
                val templates = store<ColorTemplate>().query {
                    equal(ColorTemplate_.puzzle, size)
                }.find()
                val dialog = MaterialDialog(this, ModalDialog)
                dialog.title(R.string.color_template)
                // The list shows one row per template name followed by an add row, so the add
                // row's index is templates.size, one past the last template.
                dialog.listItems(
                    items = templates.map {
                        it.name
                    } + getStringRes(R.string.add),
                    selection = ColorSelectAction(this, templates)
                )
                dialog.show()
            }
            R.id.save -> {
                viewModel.currentModel.run {
                    // Passes the current model's serialization, thumbnail, reverse, isCenter,
                    // shape and isFlip as a SetCustomThumbnail event, then closes the screen.
                    postEvent(
                        SetCustomThumbnail(
                            serialization,
                            thumbnail,
                            reverse,
                            isCenter,
                            shape,
                            isFlip
                        )
                    )
                }
                finish()
            }
        }
        // Both handled items still fall through to the base implementation.
        return super.onOptionsItemSelected(item)
    }

    /**
     * 视图创建完毕后调用
     */
    override fun onViewsReady() {
        // Two SerializationBinder instances watch serialization. Index 0 receives the stream
        // unfiltered, and index 1 receives it through StateSkipFilter.
        bindViewModel(viewModel, disposables) {
            onState(
                { it.serialization }, SerializationBinder(0, this@SetCaseColorActivity), null
            )
            onState(
                { it.serialization }, SerializationBinder(1, this@SetCaseColorActivity),
                StateSkipFilter
            )
        }
        bindActions(viewModel, disposables) {
            // Checked changes of the arrow switch are mapped by ToggleStateMapper; this binding
            // needs arrowLayout from initData.
            bindWidgetObservable(
                SwitchCheckedFlow, arrowLayout.findViewById<SwitchMaterial>(R.id.toggle),
                ToggleStateMapper(this@SetCaseColorActivity)
            )
            // Clicks on serializationLayout are routed to ThumbnailDialogAction.
            bindWidgetAction(
                LayoutClicksMapper, findViewById<LinearLayout>(R.id.serializationLayout),
                ThumbnailDialogAction(this@SetCaseColorActivity)
            )
        }
    }

}
