/*
 * Lets code refer to ActiveItemsFilter under the name UploadedImageMapper.
 */
package app.api

typealias UploadedImageMapper = app.api.ActiveItemsFilter
