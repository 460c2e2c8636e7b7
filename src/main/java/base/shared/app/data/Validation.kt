package base.shared.app.data

import app.event.InputRange
import app.event.TextValidator
import io.reactivex.Observable

/** Checks the text against the range and input type (see TextValidator.validate). */
fun String.validate(range: InputRange, inputType: Int): Observable<String> = TextValidator.validate(this, range, inputType)
