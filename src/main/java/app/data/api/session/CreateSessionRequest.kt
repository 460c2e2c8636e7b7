package app.data.api.session

/** Creates a session and stores it; paid users' sessions are uploaded too. */
typealias CreateSessionRequest = app.solve.sync.CreateSession
