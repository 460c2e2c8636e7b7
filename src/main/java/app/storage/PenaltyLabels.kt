/*
 * Holds three fixed penalty label strings in a fixed order.
 */
package app.storage

object PenaltyLabels {
        val labels: List<String> = listOf<String>("No penalty", "+2", "DNF")
}
