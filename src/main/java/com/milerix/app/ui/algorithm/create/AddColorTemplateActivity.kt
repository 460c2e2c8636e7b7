/*
 * Hosts the shared screen for creating or editing a color template: a name field, a row of palette
 * swatches and a puzzle view that each subclass adds. Intent extras supply the template type, an
 * optional existing id, saved model JSON and a preset name. initData builds the swatches and fills
 * in the name, and each swatch click is routed to the subclass's applyColor. On save, the name is
 * validated first. The subclass's encodeModel output is then sent as an update or a create
 * request, and the activity finishes once that request emits.
 */
package com.milerix.app.ui.algorithm.create

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.milerix.app.R
import com.milerix.app.ui.base.EmptyBaseActivity
import app.cube.base.ThemeColor
import app.flow.catchErrorWithRetry
import app.flow.solidStrokeDrawable
import app.flow.createSolidDrawable
import app.flow.dpToPx
import com.milerix.base.getStringRes
import app.theme.ThemeManager
import app.core.AppConstants.dataKey
import app.core.AppConstants.dataKeyId
import app.core.AppConstants.dataKeyModel
import app.core.AppConstants.dataKeyName
import app.algorithm.sync.CreateAlgorithmTask
import app.algorithm.sync.UpdateColorTemplateTask
import app.event.InputRange
import com.milerix.core.validation.Validator
import com.google.android.material.chip.ChipGroup
import org.jetbrains.anko.startActivity

/**
 * 添加颜色模板，根据当前的模板类型选择合适的添加颜色模板类型
 */
abstract class AddColorTemplateActivity : EmptyBaseActivity() {

    /**
     * Missing extra falls back to type 1, which start sends to the cube editor.
     */
    override val layoutId: Int = R.layout.activity_add_color_template

    /**
     * Read once, on first access; subclasses also pass it to Case1Ratio when encoding.
     */
    val templateType: Int by lazy { intent.getIntExtra(dataKey, 1) }

    /**
     * When non-null, save uses UpdateColorTemplateTask. start never sets this extra, so screens
     * opened through start always create.
     */
    private val existingId: String? by lazy { intent.getStringExtra(dataKeyId) }

    val savedModel: String? by lazy { intent.getStringExtra(dataKeyModel) }

    private val presetName: String? by lazy { intent.getStringExtra(dataKeyName) }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val name = (findViewById<View>(R.id.name) as EditText).text.toString()
        // flatMap runs the request only when validation emits, so encodeModel is called only after
        // the name passes. The subscription is added to disposables.
        Validator.validate(name, InputRange(getStringRes(R.string.name), 1, 12), 2)
                .flatMap {
                    with(existingId) {
                        if (this != null) UpdateColorTemplateTask(this, name, encodeModel())
                        else CreateAlgorithmTask(name, templateType, encodeModel())
                    }.request()
                }.catchErrorWithRetry(true).subscribe {
            finish()
        }.let { disposables.add(it) }
        return super.onOptionsItemSelected(item)
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        with(findViewById<View>(R.id.name) as EditText) {
            background = createSolidDrawable(ThemeManager.theme.backgroundColor, dpToPx(2))
        }
        // Each swatch is a 32dp square with a 2dp stroke in the theme text color. Its click
        // listener reads the subclass's view, which is assigned after super.initData returns and
        // before any click can arrive.
        for (color in SetCaseColorActivity.getColorPalette(templateType)) {
            val view = View(this)
            view.layoutParams = ViewGroup.LayoutParams(dpToPx(32), dpToPx(32))
            view.background = solidStrokeDrawable(color.resolveColor(), dpToPx(2), ThemeManager.theme.textColor)
            view.setOnClickListener {
                applyColor(color)
            }
            (findViewById<View>(R.id.colors) as ChipGroup).addView(view)
        }
        if (presetName != null) {
            (findViewById<View>(R.id.name) as EditText).setText(presetName)
        }
    }

    abstract fun applyColor(color: ThemeColor)

    abstract fun encodeModel(): String

    companion object {
        @JvmStatic
        fun start(context: Context, templateType: Int) {
            // Types 0 to 5 open the cube editor, 6 Beltadex, 8 SQ1 and 9 Skewb; any other value
            // starts nothing. Only dataKey is passed.
            when (templateType) {
                0, 1, 2, 3, 4, 5 -> {
                    context.startActivity<AddCubeColorTemplateActivity>(dataKey to templateType)
                }
                6 -> {
                    context.startActivity<AddBeltadexColorTemplateActivity>(dataKey to templateType)
                }
                8 -> {
                    context.startActivity<AddSQ1ColorTemplateActivity>(dataKey to templateType)
                }
                9 -> {
                    context.startActivity<AddSkewbColorTemplateActivity>(dataKey to templateType)
                }
            }
        }
    }
}
