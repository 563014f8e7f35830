/*
 * An empty class with no fields or methods, so nothing here runs.
 */
package com.briribex.movieshows.db.entities;

public class EntityPlaceholder {

}
