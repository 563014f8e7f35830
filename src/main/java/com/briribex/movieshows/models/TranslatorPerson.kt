/*
 * Holds an immutable name, language and link string for one translator entry.
 */
package com.briribex.movieshows.models

data class TranslatorPerson(
    val name:String,
    val language:String,
    val link:String)
