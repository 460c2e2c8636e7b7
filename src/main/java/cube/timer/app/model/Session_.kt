package cube.timer.app.model

/** The session entity info under the name the timer screen imports. */
typealias Session_ = app.box.meta.SessionInfo
