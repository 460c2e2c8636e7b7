/*
 * Works as an Rx Function taking Unit. It merges TextValidator results for the title (range 1 to
 * 24) and the description (1 to 2000) into one Single list of strings.
 */
package app.dialog

import app.event.InputRange
import app.event.TextValidator
import app.flow.getStringRes
import com.milerix.app.R

class FieldValidator(val titleText: String, val descriptionText: String): io.reactivex.functions.Function<Unit, io.reactivex.Single<List<String>>> {

    override fun apply(value: Unit): io.reactivex.Single<List<String>> = io.reactivex.Observable.merge(TextValidator.validate(
        titleText, InputRange("${R.string.title.getStringRes()}", 1, 24), 2),
        TextValidator.validate(
            descriptionText, InputRange("${R.string.description.getStringRes()}", 1, 2000), 0
        )
    ).toList()
}
