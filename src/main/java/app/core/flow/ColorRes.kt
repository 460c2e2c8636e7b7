package app.core.flow

import androidx.core.content.ContextCompat
import com.milerix.base.base.BaseApplication

/** The colour this colour resource id names. */
val Int.color: Int get() = ContextCompat.getColor(BaseApplication.context, this)
