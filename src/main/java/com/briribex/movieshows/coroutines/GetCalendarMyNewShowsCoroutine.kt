/*
 * Passes the access token, start date and day count as strings to getShowCalendar and returns its
 * CalendarMedia list.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.calendar.CalendarMedia

suspend fun GetCalendarMyNewShowsCoroutine(viewModel:TraktUserRepository,access: String, startDate:String, days:String): List<CalendarMedia> {
    return TraktUserRepository.getAuthRepository(viewModel).getShowCalendar(
        access,
        startDate,
        days
    )
}
