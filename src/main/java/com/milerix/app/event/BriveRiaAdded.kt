package com.milerix.app.event

// A brive-ria added, under the name the list screen refreshes on
typealias BriveRiaAdded = app.event.ClearEvent4
