/*
 * For each input, requests camera and external storage write permissions through RxPermissions and
 * returns that Observable, filtered by TruthFilter.instance and mapped with
 * ConstantOutputMapper(t); because the cast is unchecked, R must accept an Observable.
 */
package app.feed.rx

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Function

class CameraPermissionMapper<T, R>(private val activity: FragmentActivity) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return RxPermissions(activity)
            .request(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .filter(TruthFilter.instance)
            .map(ConstantOutputMapper(t))
            as R
    }
}
