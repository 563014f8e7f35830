/*
 * Function object that renders a Long as its decimal text.
 */
package com.briribex.movieshows.ui.activities.extras

internal object LongToTextFunction : (Long) -> CharSequence {
    override fun invoke(value: Long): CharSequence {
        return value.toString()
    }
}
