/*
 * Holds a month, day, hour and minute as plain integers, with no range checks.
 */
package com.briribex.movieshows.models

data class MonthDayHour(val month: Int, val day: Int, val hour: Int, val min:Int)
