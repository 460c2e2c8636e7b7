/*
 * Holds a session id, an item, its scramble strings and a count.
 */
package app.solve.model

 data class CompetitionItemContent(var sessionId: String, var item: String,
                                  var scrambles: List<String>, var count: Int)
