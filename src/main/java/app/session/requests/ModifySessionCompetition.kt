/*
 * Exposes the sync ModifySessionCompetition to session requests; both names are one type.
 */
package app.session.requests

typealias ModifySessionCompetition = app.solve.sync.ModifySessionCompetition
