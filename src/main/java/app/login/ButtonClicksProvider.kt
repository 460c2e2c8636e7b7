/*
 * Turns each click on the given button into an Observable<Unit> emission, using RxView clicks
 * mapped through ConstantMapper.INSTANCE.
 */
package app.login

import android.widget.Button
import app.mapper.ConstantMapper
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

internal object ButtonClicksProvider : (Button) -> Observable<Unit> {
    override fun invoke(button: Button): Observable<Unit> {
        return RxView.clicks(button).map(ConstantMapper.INSTANCE)
    }
}
