/*
 * Cover state that CoverViewModel.reduce overwrites in place with each picked image.
 */
package app.profile.edit2

import app.store2.ViewModelState

data class ItemCoverModel(var cover: String) : ViewModelState
