package app.algorithm.dao

/**
 * The local store a remote sync (app.sync.BaseSyncRepository) reads and writes: the DAO of its kind.
 */
typealias SyncStore<T, M> = SyncRepository<T, M>
