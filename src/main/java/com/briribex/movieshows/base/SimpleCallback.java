/*
 * Empty marker interface with no methods and no parent type.
 */
package com.briribex.movieshows.base;

public interface SimpleCallback {
}
