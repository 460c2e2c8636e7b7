/*
 * Combines two UserInfoParts into one UserInfo, taking the user and the profile from whichever
 * part carries each.
 */
package app.account

import app.billing.state.NetworkException
import io.reactivex.functions.Function

internal object PairMerger : Function<List<UserInfoPart>, UserInfo> {
    override fun apply(parts: List<UserInfoPart>): UserInfo {
        // Any list size other than two throws NetworkException.
        if (parts.size != 2) throw NetworkException

        val user = parts[0].user ?: parts[1].user
        val profile = parts[0].profile ?: parts[1].profile
        // Throws if neither part carries a user, or neither carries a profile.
        return UserInfo(user!!, profile!!)
    }
}
