/*
 * Runs a one-time action after each app upgrade by comparing a stored version code with the
 * installed package's version code. runOnUpgrade reads upgradeState, which reads versionCode, and
 * runs the action only when the stored code is lower. It then saves the current code, so the
 * action waits for the next upgrade.
 */
package app.storage

import android.os.Build
import com.milerix.base.base.BaseApplication

/**
 * 一些动作分发的类
 */
object ActionDispatcher {

    var version = NoPenalty.instance.getInt("98b4892d", 0)

    /** The stored app version, as the puzzle-style checks read it. */
    val lastVersion: Int get() = version

    /**
     * 判断应用是否进行更新
     */
    fun runOnUpgrade(action: () -> Unit) {
        // Nothing is stored on first run, so the default 0 is lower than any positive code; for
        // example, stored 0 with installed 42 runs the action and then saves 42.
        val state = upgradeState
        if (state.first) {
            action()
            with(NoPenalty.instance.edit()) {
                putInt("987abe23", state.second)
                editor.apply()
            }
        }
    }

    val upgradeState: Pair<Boolean, Int>
        get() = (NoPenalty.instance.getInt("987abe23", 0) < versionCode).run {
            Pair(this, versionCode)
        }

    val versionCode: Int
        get() = BaseApplication.context.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
            else packageManager.getPackageInfo(packageName, 0).versionCode
        }

}
