/*
 * For each permitted click, opens the image picker on the activity reached through the
 * AvatarClickMapper's owner and emits its results.
 */
package app.login

import app.imagepicker.ImagePicker
import io.reactivex.Observable
import io.reactivex.functions.Function

class ImagePermissionMapper constructor(private val owner: AvatarClickMapper) : Function<Unit, Observable<String>> {

    override fun apply(t: Unit): Observable<String> = ImagePicker.pickImages(owner.owner.activity, false, 1, true, true, 1, 1)
}
