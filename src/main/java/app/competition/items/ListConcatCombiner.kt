/*
 * Concatenates two time lists with the first list's entries first, so a reduce over pages keeps
 * their order.
 */
package app.competition.items

import app.competition.model.CompetitionTime
import io.reactivex.functions.BiFunction

internal object ListConcatCombiner : BiFunction<List<CompetitionTime>, List<CompetitionTime>, List<CompetitionTime>> {

    override fun apply(t1: List<CompetitionTime>, t2: List<CompetitionTime>) = t1 + t2
}
