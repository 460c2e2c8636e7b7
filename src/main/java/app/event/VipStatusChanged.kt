/*
 * A plain data class holding whether the user is VIP.
 */
package app.event

data class VipStatusChanged(val isVip: Boolean)
