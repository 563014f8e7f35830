/*
 * Suspending extension on TraktUserRepository that passes both date strings to
 * authRepository.getNewShowCalendar and returns its CalendarMedia list unchanged.
 */
package com.briribex.movieshows.coroutines

import com.briribex.movieshows.models.trakt.calendar.CalendarMedia

suspend fun TraktUserRepository.calendarMyShowsCoroutine(startDate:String, endDate:String):List<CalendarMedia>{
   return this.authRepository.getNewShowCalendar(startDate,endDate)
}
