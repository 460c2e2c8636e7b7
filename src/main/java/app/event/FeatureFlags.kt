package app.event

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

object FeatureFlags {
    @JvmStatic
    fun isCompetitionReconstructionEnabled(): Boolean =
        isFlagEnabled("competition_reconstruction")

    /** Boolean from the activated remote config, else from the defaults, else false. */
    @JvmStatic
    fun isFlagEnabled(key: String): Boolean = Firebase.remoteConfig.getBoolean(key)
}
