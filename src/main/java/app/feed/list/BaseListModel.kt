/*
 * Holds the mutable flags for a list screen's no-data, error and loading layouts.
 */
package app.feed.list

import app.store2.ViewModelState

data class BaseListModel(
    var showNoDataLayout:Boolean= false,
    var showErrorLayout:Boolean = false,
    var showLoadingLayout:Boolean = false) : ViewModelState
