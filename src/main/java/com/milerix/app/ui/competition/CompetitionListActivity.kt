/*
 * Hosts the competition list fragment in a container screen and sets the toolbar title to the
 * competition string once the base initData has run.
 */
package com.milerix.app.ui.competition

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.competition.CompetitionsFragment
import app.flow.getStringRes
import com.milerix.app.R
import com.milerix.app.ui.base.BaseContainerActivity

class CompetitionListActivity : BaseContainerActivity() {

    override fun createFragment(): Fragment = CompetitionsFragment()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setToolbarTitle(R.string.competition.getStringRes())
    }
}
