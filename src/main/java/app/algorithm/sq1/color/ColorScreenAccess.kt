package app.algorithm.sq1.color

import com.milerix.app.ui.algorithm.create.SetCaseColorActivity

/** The colour screen's view model, which takes its events. */
internal fun SetCaseColorActivity.store(): SetCaseColorViewModel = viewModel
