/*
 * Describes one open-source library entry, tagged by default with the license content type from
 * ContentTypes.
 */
package com.briribex.movieshows.models

import com.briribex.movieshows.async.ContentTypes

data class OpenSourceLicenses(
    var libName: String,
    var libGithubUrl: String,
    var libDescription: String,
    var libVersion: String,
    var cotentType:Int = ContentTypes.licenseType()
)
