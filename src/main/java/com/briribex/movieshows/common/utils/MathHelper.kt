package com.briribex.movieshows.common.utils

/**
 * Linear mapping of a value from one range onto another, used to fade views with a scroll offset.
 */
object MathHelper {

    /** For example 150 in 0..600 mapped onto 0..1 gives 0.25; values outside the range extrapolate. */
    @JvmStatic
    fun interpolate(value: Int, fromMin: Int, fromMax: Int, toMin: Int, toMax: Int): Float =
        toMin + (value - fromMin).toFloat() * (toMax - toMin) / (fromMax - fromMin)
}
