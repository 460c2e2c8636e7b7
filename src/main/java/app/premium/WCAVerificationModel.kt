/*
 * Gives WcaVerificationModel a second name with a capitalised WCA, and both names refer to the
 * same data class.
 */
package app.premium

typealias WCAVerificationModel = WcaVerificationModel
