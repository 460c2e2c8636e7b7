/*
 * Lets code refer to ModifyInfoRequest under the shorter name ModifyInfo.
 */
package app.api

typealias ModifyInfo = ModifyInfoRequest
