/*
 * Profile image state whose avatar and cover AvatarViewModel.reduce changes in place.
 */
package app.profile.edit2

import app.store2.ViewModelState

data class ItemAvatarModel(
    val userId: String,
    var avatar: String,
    var cover: String
) : ViewModelState
