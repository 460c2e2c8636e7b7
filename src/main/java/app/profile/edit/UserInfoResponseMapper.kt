/*
 * Turns fetched user info into a SingleWrapper mutation holding the same three items the presenter
 * builds from cache, so both paths yield one layout.
 */
package app.profile.edit

import app.account.UserInfo
import app.profile.edit2.AvatarViewModel
import app.store.list.SingleWrapper
import app.store2.IMutation
import io.reactivex.functions.Function

internal object UserInfoResponseMapper : Function<UserInfo, IMutation> {
    override fun apply(info: UserInfo): IMutation {
        return info.let {
            SingleWrapper(listOf(
                    AvatarViewModel(it.user, it.profile),
                    UsernameItem(),
                    SignatureItem(it.user.url)
            ))
        }
    }
}
