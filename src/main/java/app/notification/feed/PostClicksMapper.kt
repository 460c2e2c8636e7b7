package app.notification.feed

/** Click stream of the post area of a notification row. */
internal val PostClicksMapper = ClicksObservable
