/*
 * Turns clicks on an avatar view into the strings the image picker emits, passing each click
 * through the host activity's image permission step first.
 */
package app.login

import android.widget.ImageView
import app.flow.imagePermission
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

class AvatarClickMapper constructor(val owner: InputCommentHost): Function1<ImageView, Observable<String>> {

    override fun invoke(avatar: ImageView): Observable<String> {
        // flatMap with unbounded concurrency lets every permitted click open its own picker.
        return avatar.clicks()
                .imagePermission(owner.activity)
                .flatMap(ImagePermissionMapper(this), false, Int.MAX_VALUE)
    }
}
