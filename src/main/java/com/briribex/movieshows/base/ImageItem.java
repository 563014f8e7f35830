/*
 * Serializable contract for anything that can report an image path string.
 */
package com.briribex.movieshows.base;

import java.io.Serializable;

public interface ImageItem extends Serializable {
    String getImagePath();
}
