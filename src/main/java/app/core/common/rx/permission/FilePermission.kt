package app.core.common.rx.permission

import androidx.fragment.app.FragmentActivity
import app.feed.rx.StoragePermissionRequester
import io.reactivex.Observable

/**
 * Passes each item on once both storage permissions are granted; a denial passes nothing.
 */
fun <T : Any> Observable<T>.filePermission(activity: FragmentActivity): Observable<Any> {
    return this.flatMap(StoragePermissionRequester(activity))
}
