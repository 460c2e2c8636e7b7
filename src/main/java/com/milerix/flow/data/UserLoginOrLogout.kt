package com.milerix.flow.data

// A sign-in or sign-out, under the name the settings screen observes
typealias UserLoginOrLogout = app.storage.LoginChangedEvent
