/*
 * Declares an empty model type with no fields, constructors or methods.
 */
package com.briribex.movieshows.models.tmdb.people;

public class PersonCrew {
}
