package com.milerix.app.common.item

// A content row's view model, under the name the colour template list imports
typealias ContentItemViewModel<T> = app.ui.items.ItemViewModel<T>
