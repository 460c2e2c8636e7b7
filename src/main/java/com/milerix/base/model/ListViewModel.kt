package com.milerix.base.model

// A list screen's presenter, under the name the colour template list casts to
typealias ListViewModel = app.store.list.ListPresenter
