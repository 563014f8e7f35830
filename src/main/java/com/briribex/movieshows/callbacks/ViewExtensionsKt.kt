/*
 * Extension and helper functions for views, toasts, list bounds, shared message strings and
 * time-unit conversion, each a thin wrapper with no shared state. The JVM names are fixed so that
 * Java callers see one predictable facade class.
 */
@file:JvmName("ViewExtensionsKt")

package com.briribex.movieshows.callbacks

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briribex.movieshows.R
import com.orhanobut.logger.Logger
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Shows a view, called either on the view or with it.
 */
@JvmName("show2Of")
fun View.show2() = show()

/**
 * This plain form keeps the JVM name show2, so the extension above must be renamed: both compile
 * to a static show2(View).
 */
fun show2(view: View) = view.show()

/**
 * Hides or shows a view, called with it (the screens' form).
 */
@JvmName("hideView")
fun hide(view: View) = view.hide()

/**
 * Renamed for the same reason as hideView: this and View.show both compile to a static show(View)
 * and would clash.
 */
@JvmName("showView")
fun show(view: View) = view.show()

/**
 * It reads the private fields named "y" and "u0" by reflection. A larger slop means a drag must
 * travel further before the pager starts paging.
 */
fun ViewPager2.scaleViewPagerFling() {
    // Triples the inner RecyclerView's touch slop through reflection
    try {
        val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("y")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("u0")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * 3)

    } catch (e: Exception) {
        // Any failure, such as a missing field or a wrong cast, is only logged. The slop is
        // written only by the last call, so a failure leaves the pager unchanged.
        Logger.d(e)
    }
}

fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}

fun isValidIndex(index: Int, list: List<Any>?): Boolean {
    if (list == null || list.isEmpty()) return false
    // With a list of size 3, only 0, 1 and 2 pass, and 3 or -1 fail. A null or empty list fails
    // for every index.
    return index in 0..(list.size - 1)
}

fun Int.isValidIndexOf(list: List<Any>?): Boolean = isValidIndex(this, list)

fun Context.somethingWentWrongMessage(): String =
    getString(R.string.something_went_wrong_please_try_again_later)

fun Context.failedToLoadMessage(): String = getString(R.string.failed_to_load_content)

fun Context.noContentMessage(): String = getString(R.string.no_content_available)

fun Context.noShowsMessage(): String = getString(R.string.no_shows_available)

fun Context.noMoviesMessage(): String = getString(R.string.no_movies_available)

fun SimpleDateFormat.toDateTimeFormatter(): DateTimeFormatter {
    // The pattern string is handed over unchanged, so it must also be valid for
    // DateTimeFormatter.ofPattern, which throws otherwise.
    return DateTimeFormatter.ofPattern(this.toPattern())
}

/**
 * Integer division truncates, so 5,400,000 ms (1.5 h) gives 1 hour.
 */
fun millisToHours(millis: Long) = (millis / (60 * 60 * 1000L)).toInt()

/**
 * For example, 2 hours gives 7,200,000 ms.
 */
fun hoursToMillis(hours: Int) = hours * 60 * 60 * 1000L

fun millisToMinutes(millis: Long) = (millis / (60 * 1000L)).toInt()

fun minutesToMillis(minutes: Int) = minutes * 60 * 1000L

