/*
 * Renders a user's competition results into a row. It binds the title text and, keyed on the flag
 * value, rebuilds the items container with one inflated line per UserCompetitionItem. Each line
 * shows the display name, times, average and an optional reconstruction link, plus a click
 * listener chosen by record ownership.
 */
package app.competition.item

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.competition.model.CubeTypes
import app.event.FeatureFlags
import app.flow.getStringRes
import app.flow.subscribeThemeDefault
import app.migration.SessionManager
import app.store.list.ItemViewHolder
import app.store2.ViewModelBinder
import app.work.rx.bindData
import com.milerix.app.R

class CompetitionStateBinder(
    private val view: View,
    private val host: CompetitionItemDelegate2,
    private val renderer: CompetitionListModel,
    viewHolder: ItemViewHolder) : Function1<ViewModelBinder<UserCompetitionState>, Unit> {
  /**
   * The competition the bound record belongs to.
   */
  internal val competitionId: String
    get() = renderer.state.competitionId

  override fun invoke(binder: ViewModelBinder<UserCompetitionState>) {
    binder.bindData(TitleSelector, {
      view.findViewById<TextView>(R.id.title).text = it
    }, null)
    // Redraws run when flag changes, not when list changes, and the lambda reads
    // renderer.state.list directly; a new list therefore needs a flag change to appear.
    binder.bindData(FlagSelector, {
      val items = view.findViewById<LinearLayout>(R.id.items)
      // Clearing first keeps repeated binds from stacking duplicate lines.
      items.removeAllViews()
      for (item in renderer.state.list) {
        val layout = LayoutInflater.from(view.context).inflate(R.layout.include_item_user_competition, null, false)
        subscribeThemeDefault { val it = this;
          layout.findViewById<TextView>(R.id.content).setTextColor(it.primaryTextColor)
          layout.findViewById<TextView>(R.id.value).setTextColor(it.primaryTextColor)
          layout.findViewById<TextView>(R.id.times).setTextColor(it.secondaryTextColor)
          layout.findViewById<TextView>(R.id.reconstruction).setTextColor(it.accentColor)
        }
        val reconstruction = layout.findViewById<TextView>(R.id.reconstruction)
        reconstruction.text = "[${getStringRes(R.string.reconstruction)}]"
        val value = layout.findViewById<TextView>(R.id.value)
        val content = layout.findViewById<TextView>(R.id.content)
        content.text = CubeTypes.getDisplayName(item.item)
        val times = layout.findViewById<TextView>(R.id.times)
        times.text = item.times
        // An avg of -1 marks a DNF; any other value is formatted with the user's timer setting.
        value.text = if (item.avg == -1L) "DNF" else SessionManager.timerSetting.format(item.avg)
        // The link shows only when share data exists and the feature flag is on.
        val showReconstruction = !item.share.isEmpty() && FeatureFlags.isCompetitionReconstructionEnabled()
        reconstruction.visibility = if (showReconstruction) View.VISIBLE else View.GONE
        // The record's owner gets mode-0 clicks on every line. Others get mode-1 clicks only on
        // lines with a visible link, and no listener otherwise.
        if (SessionManager.userId == renderer.state.userId) {
          layout.setOnClickListener(ScoreRecordClickListener(0, this, item))
        } else if (showReconstruction) {
          layout.setOnClickListener(ScoreRecordClickListener(1, this, item))
        }
        items.addView(layout)
      }
    }, null)
  }

}
