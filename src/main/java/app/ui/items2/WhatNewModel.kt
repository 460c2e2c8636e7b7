/*
 * Wraps one VersionNew as a list item's view model and gives it back as the default state.
 */
package app.ui.items2

import app.store.list.ItemViewModel
import app.store2.ViewModelState

class WhatNewModel(initModel: VersionNew) : ItemViewModel<ViewModelState>() {

    val whatNew = initModel

    override fun defaultModel(): ViewModelState {
        return whatNew
    }
}
