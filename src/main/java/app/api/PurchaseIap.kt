/*
 * Lets code refer to PurchaseInAppRequest under the shorter name PurchaseIap.
 */
package app.api

typealias PurchaseIap = PurchaseInAppRequest
