/*
 * Converts between API date strings (plain yyyy-MM-dd dates and ISO offset timestamps), epoch
 * values, java.util.Date and java.time types, and formats them for display in the device locale
 * and zone. Most parsers fall back to the current time on null input, while formatters return
 * "N/A" or an empty string; several parsers let parse exceptions reach the caller.
 * getShowTimeLabel turns a weekday name, local time and zone ID into a label shifted to the
 * device's zone. No state is shared, and each call builds its own formatters.
 */
package com.briribex.movieshows.async

import android.content.Context
import android.text.format.DateFormat
import com.briribex.movieshows.R
import com.briribex.movieshows.callbacks.toDateTimeFormatter
import com.briribex.movieshows.util.CrashLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateHelper {

    /**
     * Reads the user's 12/24-hour preference through the system time format and converts it with
     * toDateTimeFormatter so it can format java.time values.
     */
    private fun timeFormatter(context: Context) =
        (DateFormat.getTimeFormat(context) as SimpleDateFormat).toDateTimeFormatter()

    fun formatSimpleDate(dateString: String?): String {
        if (dateString == null) return "N/A"
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formatter = SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault())
        val dt: Date? = try {
            dateFormat.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        // An unparseable string returns "N/A"; otherwise dashes become spaces, so "2023-05-07"
        // becomes "07 May 2023" in an English locale.
        return formatter.format(dt ?: return "N/A").replace("-", " ")
    }

    fun formatOffsetDate(dateString: String?): String {
        if (dateString == null) return "N/A"
        val formatter = SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault())
        // parseOffsetDate is not guarded here, so a string that is not an ISO offset timestamp
        // throws instead of returning "N/A".
        return formatter.format(parseOffsetDate(dateString)).replace("-", " ")
    }

    fun isoTimestampFromMillis(epochMillis: Long): String {
        return Instant.ofEpochMilli(epochMillis).toString()
    }

    fun isoTimestampFromSeconds(epochSeconds: Long): String {
        return Instant.ofEpochSecond(epochSeconds).toString()
    }

    fun formatMillisDateTime(millis: Long): String {
        val formatter = SimpleDateFormat("dd MMMM yyyy hh:mm a", Locale.getDefault())
        return formatter.format(millis)
    }

    fun parseOffsetDate(dateString: String?): Date {
        return dateString?.let {
            // Expects ISO offset form such as "2023-05-07T18:00:00Z"; a null string gives the
            // current time instead.
            val offsetDate = OffsetDateTime.parse(it)
            Date.from(offsetDate.toInstant())
        } ?: Date()
    }

    fun parseLocalDateToDate(dateString: String?): Date {
        return dateString?.let {
            val localDate = LocalDate.parse(it)
            // The date is pinned to midnight in the device's zone, so the resulting instant
            // depends on that zone.
            val zonedDateTime = localDate.atStartOfDay(ZoneId.systemDefault())
            Date.from(zonedDateTime.toInstant())
        } ?: Date()
    }

    fun todayDate(): String = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

    fun nowMillis(): Long {
        return LocalDateTime.now()
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    }

    fun parseLocalDate(dateString: String?): LocalDate? {
        val formatters = listOf(
            DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            DateTimeFormatter.ofPattern("yyyy-M-d"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        )

       return dateString?.let {
           var date: LocalDate? = null
           // Patterns are tried in order and the first success leaves the let through return@let;
           // for example "2023-5-7" fails the first pattern and matches the second, and if all
           // three fail the result is null.
           formatters.asSequence().forEach { formatter ->
               try {
                   date = LocalDate.parse(it, formatter)
                   return@let date
               } catch (e: DateTimeParseException) {}
           }
           date
        }
    }

    /**
     * Month names use the default locale because no locale is passed.
     */
    fun formatLocalDate(date: LocalDate?): String =
        date?.format(DateTimeFormatter.ofPattern("dd MMMM yyyy")) ?: ""

    fun formatDate(date: Date?): String {
        val formatter = SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault())
        return formatter.format(date ?: Date()).replace("-", " ")
    }

    fun toEpochSeconds(dateString: String?): Long {
        // Null or empty input yields the current time in whole seconds.
        if (dateString.isNullOrEmpty()) return Date().time / 1000

        return try {
            // Try to parse as yyyy-MM-dd (LocalDate)
            LocalDate.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                .atStartOfDay(ZoneId.systemDefault())
                .toEpochSecond()
        } catch (e: DateTimeParseException) {
            // Fallback: Try parsing as ISO OffsetDateTime
            CrashLogger.INSTANCE.recordException(e)
            // Reached for every string that is not date-only, after the exception has been
            // recorded; if this parse also fails, its exception reaches the caller.
            OffsetDateTime.parse(dateString).toEpochSecond()
        }
    }

    fun isBeforeNow(dateString: String?): Boolean {
        if (dateString.isNullOrEmpty()) return false
        val date = parseOffsetDate(dateString)
        return date.before(Date(System.currentTimeMillis()))
    }

    fun yearOptions(): List<String> {
        val list = mutableListOf<String>()
        val endYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        // until excludes endYear, so the list runs from 2004 through the current year inclusive.
        for(year in 2004 until endYear) {
            list.add(year.toString())
        }
        return list
    }

    fun parseLocalDateTime(dateString: String?): LocalDateTime {
        return if (!dateString.isNullOrBlank()) {
            // The offset is dropped, keeping the wall-clock time written in the string; invalid
            // input throws.
            val offsetDateTime = OffsetDateTime.parse(dateString)
            offsetDateTime.toLocalDateTime()
        } else {
            LocalDateTime.now()
        }
    }

    fun getShowTimeLabel(
        context: Context?,
        dayName: String?,
        time: String?,
        timeZone: String?,
        language: String
    ): String {
        // A null context gives an empty string, since no localized text can be loaded.
        if (dayName.isNullOrEmpty() || time.isNullOrEmpty() || timeZone.isNullOrEmpty() || context == null) {
            return context?.getString(R.string.not_available) ?: ""
        }

        // Find matching DayOfWeek
        val day = DayOfWeek.values().firstOrNull {
            // Names are matched against English full names ignoring case, so "monday" maps to
            // MONDAY.
            dayName.equals(it.getDisplayName(TextStyle.FULL, Locale.US), ignoreCase = true)
        }

        // Parse local time
        val localTime = try {
            LocalTime.parse(time) // e.g. "18:00"
        } catch (e: Exception) {
            null
        }

        // Parse timezone
        val zone = try {
            ZoneId.of(timeZone)
        } catch (e: Exception) {
            null
        }

        if (day == null || localTime == null || zone == null) {
            return context.getString(R.string.not_available)
        }

        val formatUsingSystem = timeFormatter(context)
        // Keeps today's wall-clock time but places it in the show's zone, moves to the given
        // weekday within the current week, sets the show time, then converts to the device zone;
        // Monday 20:00 in America/New_York seen from Europe/London in winter becomes Tuesday
        // 01:00.
        val localZonedDateTime = ZonedDateTime.now()
            .withZoneSameLocal(zone)
            .with(day)
            .with(localTime)
            .withZoneSameInstant(ZoneId.systemDefault())
        // The weekday is taken after conversion, so it can differ from dayName when the shift
        // crosses midnight.
        return "${localZonedDateTime.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())}, ${formatUsingSystem.format(localZonedDateTime.toLocalTime())}"
    }

    fun yesterdayDate(): String {
        // Uses the device's local date, so the result changes at local midnight.
        val yesterday = LocalDate.now().minusDays(1L)
        return yesterday.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }
}
