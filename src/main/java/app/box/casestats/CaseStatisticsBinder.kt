/*
 * Binds a StatisticsViewModel to the item_case_statistics card, which has a rounded background, a
 * line chart, the algorithm text and the best, worst and count labels. Theme styling is applied
 * when the holder is created and again on each bind. The bind-time styling is subscribed on the
 * holder's disposables. Data flows through initAndDispose, where each bindData call pairs a getter
 * on StatisticsModel with a binder that pushes the value into the view.
 */
package app.box.casestats

import android.view.ViewGroup
import app.flow.dpToPx
import app.flow.subscribeTheme
import app.flow.subscribeThemeDefault
import app.glide.createRoundedDrawable
import app.glide.setupLineChart
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.work.rx.bindData
import app.work.rx.initAndDispose
import com.milerix.app.R
import android.view.View
import kotlinx.android.synthetic.main.item_case_statistics.view.*
import unnamed.ChartBinder
import unnamed.ValueGetter

class CaseStatisticsBinder : BaseCaseDelegate<StatisticsViewModel, StatisticsModel>() {

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: StatisticsViewModel, i: Int) {
        val statisticsViewModel = viewModel as StatisticsViewModel
        bindImage(viewHolder, statisticsViewModel)
        val view: View = viewHolder.itemView
        // The theme is applied on every bind and released with the holder. In this pass the worst
        // and count titles take the secondary text color.
        subscribeTheme(viewHolder.disposables) {
            with(view.layout) {
                background = createRoundedDrawable(dividerColor, 2.dpToPx())
            }
            // The line chart is configured again whenever the theme changes, before any data is
            // bound to it.
            setupLineChart(view.lineChart, null)
            with(view) {
                algorithm.setTextColor(primaryTextColor)
                time.setTextColor(primaryTextColor)
                bestTitle.setTextColor(primaryTextColor)
                worstTitle.setTextColor(secondaryTextColor)
                countTitle.setTextColor(secondaryTextColor)
                best.setTextColor(primaryTextColor)
                worst.setTextColor(primaryTextColor)
                count.setTextColor(primaryTextColor)
            }
        }
        // Three bindings share one scope. Chart data goes to ChartBinder with 0, the ViewGetter
        // text goes to the algorithm label, and statistics values go to ChartBinder with 1.
        statisticsViewModel.initAndDispose(viewHolder.disposables) {
            bindData(
                { ValueGetter.statisticsDataGetter(it as StatisticsModel) },
                ChartBinder(0, view),
                null
            )
            bindData(
                { ViewGetter(it as StatisticsModel) },
                {
                    // Here it is the CharSequence returned by ViewGetter.
                    view.algorithm.text = it
                },
                null
            )
            bindData(
                { ValueGetter.statisticsGetter(it as StatisticsModel) },
                ChartBinder(1, view),
                null
            )
        }
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // Theming at creation is not tied to any holder's disposables, because the holder is only
        // built afterwards.
        subscribeThemeDefault(
            action = {
                view.apply {
                    with(layout) {
                        background = createRoundedDrawable(dividerColor, 2.dpToPx())
                    }
                    setupLineChart(lineChart, null)
                    algorithm.setTextColor(primaryTextColor)
                    time.setTextColor(primaryTextColor)
                    bestTitle.setTextColor(primaryTextColor)
                    // In this creation-time pass every label, including worstTitle and countTitle,
                    // takes the primary text color.
                    worstTitle.setTextColor(primaryTextColor)
                    countTitle.setTextColor(primaryTextColor)
                    best.setTextColor(primaryTextColor)
                    worst.setTextColor(primaryTextColor)
                    count.setTextColor(primaryTextColor)
                }
            }
        )
        return super.createViewHolder(view, parent)
    }

    /**
     * Statistics cards draw the case image at half the base delegate's size.
     */
    override fun imageSize() = super.imageSize() / 2

    override fun getItemCount() = R.layout.item_case_statistics
}
