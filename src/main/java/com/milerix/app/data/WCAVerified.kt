package com.milerix.app.data

// The event of a finished WCA verification, under the name the settings screen observes
typealias WCAVerified = app.event.EmptyEvent3
