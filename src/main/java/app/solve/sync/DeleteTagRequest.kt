package app.solve.sync

// The request that deletes a solve tag, under the name the tag rows use
typealias DeleteTagRequest = BriveRiaDeleter
