// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which is not served: asks Android for
// runtime permissions through a headless fragment and emits whether all of them were granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * request() emits true at once when nothing is missing; otherwise it asks through one tagged
 * view-less fragment and emits a single result, true only if every returned grant succeeded.
 */
class RxPermissions(private val activity: FragmentActivity) {

    /** Emits true once when every permission is granted, false otherwise. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            Observable.just(true)
        } else {
            val fragment = headlessFragment()
            val subject = PublishSubject.create<Boolean>()
            fragment.pending = subject
            fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
            subject.take(1)
        }
    }

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun headlessFragment(): PermissionsFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? PermissionsFragment)?.let { return it }
        val fragment = PermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    /** Receives the permission result for RxPermissions; has no view. */
    class PermissionsFragment : Fragment() {
        internal var pending: PublishSubject<Boolean>? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode != REQUEST_CODE) return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            pending?.onNext(granted)
            pending = null
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
        private const val REQUEST_CODE = 42
    }
}
