/*
 * Lets code refer to PurchaseByGoogleRequest under the name PurchasePremium.
 */
package app.api

typealias PurchasePremium = PurchaseByGoogleRequest
