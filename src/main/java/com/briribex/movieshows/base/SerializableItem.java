/*
 * Marker interface that only adds java.io.Serializable and has no methods of its own.
 */
package com.briribex.movieshows.base;

import java.io.Serializable;

public interface SerializableItem extends Serializable {
}
