/*
 * The units a DelayConfig count is given in; DEFAULT pairs NONE with zero.
 */
package app.delay

enum class DelayPeriodType {
    HOUR, DAYS, NONE
}
