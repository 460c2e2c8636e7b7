/*
 * Wraps an int, here today's journal time, into a SetTodayGithub mutation.
 */
package app.calendar.items

import app.event.SetTodayGithub

object TodayMutationFactory :(Int)->SetTodayGithub{

    override fun invoke(p1: Int) = SetTodayGithub(p1)

}
