package app.api

/** Maps a page of post snapshots to posts, with the last snapshot as the page key. */
typealias PostListMapper = AlgorithmSnapshotMapper

/** Orders posts newest first. */
typealias PostOrderMapper = CreatedDescOrderQuery

/** Maps a page of review post snapshots to posts, with the last snapshot as the page key. */
typealias ReviewSnapshotListMapper = SnapshotToModelListAlt
