/*
 * Lets code refer to CompleteInfoRequest under the name PlatformRequest.
 */
package app.api

typealias PlatformRequest = app.api.CompleteInfoRequest
