/*
 * Turns a page of time results into one list of all their times, keeping result order. The
 * file-private flatten extension below joins each result's times list into that single list.
 */
package app.competition.items

import app.competition.model.CompetitionTime
import app.competition.model.CompetitionTimesResult
import app.data.DataList
import io.reactivex.functions.Function

internal object TimesFlattener : Function<DataList<CompetitionTimesResult>, List<CompetitionTime>> {

    override fun apply(t: DataList<CompetitionTimesResult>) = t.items.map(CompetitionTimesResult::times).flatten()
}

/**
 * A result without a times array adds no entries.
 */
private fun List<List<CompetitionTime>?>.flatten(): List<CompetitionTime> = flatMap { it.orEmpty() }
