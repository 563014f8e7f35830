/*
 * Pairs a mutable region string with a mutable language string.
 */
package com.briribex.movieshows.models

data class RegionLocalisation(var region:String,var language: String)
