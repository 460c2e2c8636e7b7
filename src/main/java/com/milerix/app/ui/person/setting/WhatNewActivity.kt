/*
 * Lists the change notes for every entry in VersionNew.versions, one WhatNewModel each, all drawn
 * by the same WhatNewBinder.
 */
package com.milerix.app.ui.person.setting

import com.milerix.app.R
import app.ui.items2.VersionNew
import app.ui.items2.WhatNewBinder
import app.ui.items2.WhatNewModel
import com.milerix.app.ui.base.BaseNormalListActivity
import com.milerix.flow.getStringRes
import app.store2.ViewModelState
import com.store.list.ItemViewModel

class WhatNewActivity : BaseNormalListActivity() {
    override fun createModels(): List<ItemViewModel<out ViewModelState>> {
        // The toolbar title is set here while the list is built, rather than through a title
        // override.
        setToolbarTitle(getStringRes(R.string.what_new))
        return VersionNew.versions.map { WhatNewModel(it) }
    }

    override fun createAdapter(viewModel: ItemViewModel<out ViewModelState>) = WhatNewBinder()
}
