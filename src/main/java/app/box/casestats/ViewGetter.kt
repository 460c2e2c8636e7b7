/*
 * A getter used by the statistics binder to read a StatisticsModel's algorithmText for the
 * algorithm label.
 */
package app.box.casestats

object ViewGetter : (StatisticsModel) -> CharSequence {

    override fun invoke(model: StatisticsModel): CharSequence {
        return model.algorithmText
    }
}
