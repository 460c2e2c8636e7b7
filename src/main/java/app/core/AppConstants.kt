package app.core

import app.api.AlgorithmPayloadBuilder
import app.api.ApiConstants
import app.api.ApiDefaults
import app.api.instance
import app.api.InstanceHolder
import app.flow.dpToPx

/**
 * Each Lazy below is built on its first read of value and reused after that. The backing instance
 * is fetched only when something first uses it, not when this object loads.
 */
object AppConstants {
    @JvmField
    val apiDefaults: Lazy<ApiDefaults> = lazy { ApiDefaults.instance }

    @JvmField
    val payloadBuilder: Lazy<AlgorithmPayloadBuilder> = lazy { AlgorithmPayloadBuilder }

    @JvmField
    val service: Lazy<InstanceHolder> = lazy { InstanceHolder }

    @JvmField
    val apiConstants: Lazy<ApiConstants> = lazy { ApiConstants.instance }

    @JvmField
    val DATA: String = "Data"

    @JvmField
    val DATA1: String = "Data1"

    @JvmField
    val DATA2: String = "Data2"

    @JvmField
    val DATA3: String = "Data3"

    @JvmField
    val DATA4: String = "Data4"

    @JvmField
    val DATA5: String = "Data5"

    @JvmField
    val DATA6: String = "Data6"

    @JvmField
    val DATA7: String = "Data7"

    @JvmField
    val DATA8: String = "Data8"

    @JvmField
    val DATA9: String = "Data9"

    /**
     * The second extra key (the same as dataKey1) under the name some screens use.
     */
    @JvmField
    val secondDataKey: String = DATA1

    /**
     * The extra key for a session id (and the other ids passed the same way).
     */
    @JvmField
    val KEY_SESSION_ID: String = "KeySessionId"

    /**
     * The same extra keys under the names most callers use.
     */
    @JvmField
    val dataKey: String = DATA

    @JvmField
    val dataKey1: String = DATA1

    @JvmField
    val dataKey2: String = DATA2

    @JvmField
    val dataKey3: String = DATA3

    @JvmField
    val dataKey4: String = DATA4

    val dataKeyId: String = DATA1

    val dataKeyModel: String = DATA2

    val dataKeyName: String = DATA3

    @JvmField
    val dataKey5: String = DATA5

    @JvmField
    val dataKey6: String = DATA6

    @JvmField
    val dataKey7: String = DATA7

    @JvmField
    val dataKey8: String = DATA8

    @JvmField
    val dataKey9: String = DATA9

    // Extras of PostNewPostActivity: the mode, then the post id, title and extra it reads
    @JvmField
    val KEY_TYPE: String = DATA
    @JvmField
    val KEY_POST_ID: String = DATA1
    @JvmField
    val KEY_SOURCE: String = DATA2
    @JvmField
    val KEY_EXTRA: String = DATA3

    /** The case editor's extras: the case index and the id of the case to edit. */
    val EXTRA_POSITION: String = DATA
    val EXTRA_CASE_ID: String = DATA1

    /**
     * Converted once, on first read. A later change in display density does not update it.
     */
    @JvmField
    val eightDpPx: Lazy<Int> = lazy { dpToPx(8) }

    /**
     * The first call here builds payloadBuilder.
     */
    @JvmStatic
    fun getService(): AlgorithmPayloadBuilder =
        payloadBuilder.value
}
