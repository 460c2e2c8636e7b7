/*
 * Gives screens that need no model of their own a plain EventSourceProvider as their view model.
 */
package com.milerix.app.ui.base

import app.solve.input.EventSourceProvider
import app.store2.ViewModelState

abstract class EmptyBaseActivity : BaseActivity<EventSourceProvider, ViewModelState>() {

    override val viewModel: EventSourceProvider = EventSourceProvider()
}
