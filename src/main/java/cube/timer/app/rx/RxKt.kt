package cube.timer.app.rx

import android.content.Context
import app.glide.composeLoadingWithContext
import io.reactivex.Observable

/** Shows the loading dialog while the stream runs. */
fun <T> Observable<T>.asDao(context: Context): Observable<T> = composeLoadingWithContext(context)
