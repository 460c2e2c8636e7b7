/*
 * flatMap function requesting read and write storage permissions; it re-emits the incoming value
 * only when the result is true, otherwise emits nothing.
 */
package app.feed.rx

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.functions.Function

class StoragePermissionRequester(
    private val activity: FragmentActivity
) : Function<Any, Observable<Any>> {
    override fun apply(it: Any) = RxPermissions(activity)
        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        .filter(BooleanFilter)
        .map(ConstantMapper(it))
}
