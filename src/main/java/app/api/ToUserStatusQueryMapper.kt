/*
 * Lets code refer to SnapshotToListMapperC as ToUserStatusQueryMapper.
 */
package app.api

typealias ToUserStatusQueryMapper = SnapshotToListMapperC
