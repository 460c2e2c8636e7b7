/*
 * Holds one editable share link row: a platform index, a name and a url that the text field
 * updates.
 */
package app.competition.item

import app.store2.ViewModelState

data class ItemShareCompetitionModel(
        val platform: Int,
        val name: String,
        var url: String
) : ViewModelState
